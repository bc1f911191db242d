/*
 * Looks up the pager and indicator of a HomeCommunityHolder under a source view and clears them
 * later. unbind may run only once: it nulls target, and a second call throws.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.indicator.CommunitySubIndicator;
import com.lanrinex.competition.widget.vp.WrappedViewPager;

public class HomeCommunityHolder_ViewBinding implements Unbinder {
  private HomeCommunityHolder target;

  public HomeCommunityHolder_ViewBinding(HomeCommunityHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name labels the
    // failure.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", WrappedViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CommunitySubIndicator.class);
  }

  @Override
  public void unbind() {
    HomeCommunityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
  }
}
