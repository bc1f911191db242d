/*
 * Looks up the fragment's recycler view, refresh layout and page-status layout by id in the given
 * root view and stores them in its fields; unbind clears them again.
 */
package com.lanrinex.competition.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.page.PageStatusLayout;

public class HomeItemFragment_ViewBinding implements Unbinder {
  private HomeItemFragment target;

  public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, the lookup fails here with an exception that
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutPageStatus = Utils.findRequiredViewAsType(source, R.id.layout_page_status, "field 'mLayoutPageStatus'", PageStatusLayout.class);
  }

  @Override
  public void unbind() {
    HomeItemFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLayoutPageStatus = null;
  }
}
