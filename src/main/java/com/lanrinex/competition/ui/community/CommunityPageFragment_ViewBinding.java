/*
 * Looks up CommunityPageFragment's recycler view, title layout, frame container and refresh layout
 * in the given root view and stores each one in the matching field of the fragment. unbind sets
 * those fields back to null. Every lookup is a required one, so ButterKnife's Utils throws, naming
 * the field, when an id is absent or the view has another type.
 */
package com.lanrinex.competition.ui.community;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.head.CommunityTitleLayout;

public class CommunityPageFragment_ViewBinding implements Unbinder {
  private CommunityPageFragment target;

  public CommunityPageFragment_ViewBinding(CommunityPageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", CommunityTitleLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityPageFragment target = this.target;
    // target doubles as the bound flag: clearing it before the fields makes a second unbind throw
    // instead of silently nulling them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLayoutTitle = null;
    target.mContainer = null;
    target.mRefreshLayout = null;
  }
}
