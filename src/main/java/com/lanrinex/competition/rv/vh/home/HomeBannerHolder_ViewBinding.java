/*
 * Binds and releases the banner field of a HomeBannerHolder: the constructor looks up
 * R.id.banner_view under the given source view, and unbind clears it exactly once.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.banner.MZBannerView;

public class HomeBannerHolder_ViewBinding implements Unbinder {
  private HomeBannerHolder target;

  public HomeBannerHolder_ViewBinding(HomeBannerHolder target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    HomeBannerHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
  }
}
