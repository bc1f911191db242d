/*
 * Butter Knife binding for AitListChoseActivity. It assigns six views to the activity's fields and
 * routes clicks on rl_right and rl_back to onViewClicked. The two clickable views are also kept in
 * this binder, because unbind has to remove their listeners as well as null the fields. The
 * binding must be created before the activity touches those fields, and unbinding more than once
 * throws.
 */
package com.lanrinex.competition.ui.ait;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.page.PageStatusLayout;

public class AitListChoseActivity_ViewBinding implements Unbinder {
  private AitListChoseActivity target;

  /**
   * Kept only so unbind can detach the click listeners. rl_back has no field in the activity, so
   * this binder is the one place its view is held.
   */
  private View rlRightView;
  private View rlBackView;

  public AitListChoseActivity_ViewBinding(AitListChoseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AitListChoseActivity_ViewBinding(final AitListChoseActivity target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
    View view;
    // rl_right is both a field and a click target. It is found once as a plain View, then cast, so
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    rlRightView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks and forwards the rest to the
    // activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutPageStatus = Utils.findRequiredViewAsType(source, R.id.layout_page_status, "field 'mLayoutPageStatus'", PageStatusLayout.class);
    // rl_back is bound only for its click method, so no field assignment follows.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AitListChoseActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleRight = null;
    target.mRlRight = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLayoutPageStatus = null;

    // Removing the listeners drops the anonymous classes that hold the final target. Otherwise the
    // views would keep the activity alive after unbind.
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
