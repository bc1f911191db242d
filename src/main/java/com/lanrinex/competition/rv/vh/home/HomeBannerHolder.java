/*
 * Holds the view of a home-list banner row and exposes its MZBannerView, which
 * HomeBannerHolder_ViewBinding fills from R.id.banner_view.
 */
package com.lanrinex.competition.rv.vh.home;

import android.view.View;

import butterknife.BindView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.banner.MZBannerView;

public class HomeBannerHolder extends BaseViewHolder {

    @BindView(R.id.banner_view)
    public MZBannerView mBannerView;

    public HomeBannerHolder(View itemView) {
        super(itemView);
    }
}
