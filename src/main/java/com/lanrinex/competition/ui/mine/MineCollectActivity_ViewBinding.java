/*
 * Connects MineCollectActivity's six view fields to views found by id under a root view. Clicks on
 * the back and right-hand areas go to onViewClicked(View), which gets the clicked view so the
 * activity can switch on its id. unbind clears the fields and removes both listeners.
 */
package com.lanrinex.competition.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.page.PageStatusLayout;

public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity target;

  private View viewRlRight;

  private View viewRlBack;

  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgTitleRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'mImgTitleRight'", ImageView.class);
    // rl_right is both a field and a click target, so it is found once, cast for the field and
    // kept in viewRlRight for unbind.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    viewRlRight = view;
    // Debouncing drops a click that arrives before the previous one has cleared, so a fast double
    // tap on the right-hand button does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutPageStatus = Utils.findRequiredViewAsType(source, R.id.layout_page_status, "field 'mLayoutPageStatus'", PageStatusLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineCollectActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgTitleRight = null;
    target.mRlRight = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLayoutPageStatus = null;

    // The listeners are removed so these views no longer call back into the activity after
    // unbinding.
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
