/*
 * ButterKnife binding for HomeBannerAdapter.BannerViewHolder. The constructor finds the banner
 * image view in the inflated item and stores it on the holder, and unbind clears it again.
 */
package com.lanrinex.competition.rv.adapter.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;

public class HomeBannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
    private HomeBannerAdapter.BannerViewHolder target;

    public HomeBannerAdapter$BannerViewHolder_ViewBinding(HomeBannerAdapter.BannerViewHolder target, View source) {
        this.target = target;

        target.mRoundedImageView = Utils.findRequiredViewAsType(source, R.id.img_banner_item, "field 'mRoundedImageView'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        HomeBannerAdapter.BannerViewHolder target = this.target;
        // A second unbind fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoundedImageView = null;
    }
}
