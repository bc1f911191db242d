/*
 * Binds this screen's views to the activity's fields by resource id and routes clicks on the back
 * view to onViewClicked through a debouncing listener. unbind reverses that by clearing every
 * field and detaching the click listener.
 */
package com.lanrinex.competition.ui.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.TyClickLayout;
import com.lanrinex.competition.widget.page.PageStatusLayout;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  private View rlBackView;

  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // The view is kept in rlBackView so that unbind can remove the click listener it installs
    // here.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup throws if its id is missing from the layout or has the wrong type, so
    // the layout and these fields must change together.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mLayoutConfirm = Utils.findRequiredViewAsType(source, R.id.layout_confirm, "field 'mLayoutConfirm'", TyClickLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutPageStatus = Utils.findRequiredViewAsType(source, R.id.layout_page_status, "field 'mLayoutPageStatus'", PageStatusLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CreateGroupActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mTxtTitle = null;
    target.mLayoutConfirm = null;
    target.mRecyclerView = null;
    target.mLayoutPageStatus = null;
    target.mRefreshLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
