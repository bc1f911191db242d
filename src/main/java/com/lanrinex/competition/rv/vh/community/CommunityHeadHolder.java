/*
 * Binds one header row for a game community. refresh takes the game's assets from a GameProvider
 * and sets the follow button's state and callback. It then either resets the header to a logo-only
 * look or fills it from a NewsBean with a viewer count and a row of avatars. The package-private
 * view fields are assigned by CommunityHeadHolder_ViewBinding before refresh can use them.
 */
package com.lanrinex.competition.rv.vh.community;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyCommunityFollowCallback;
import com.lanrinex.competition.core.GameProvider;
import com.lanrinex.competition.entity.community.CommunityListEntity;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.community.CommunityFollowLayout;
import com.lanrinex.competition.widget.team.PortraitOverlapLayout;

/**
 * Header row showing the game's logo, background, viewer count, overlapping avatars and the follow button.
 */
public class CommunityHeadHolder extends BaseViewHolder {
    @BindView(R.id.img_game_bg)
    AppCompatImageView mImgGameBg;

    @BindView(R.id.img_game_logo)
    RoundedImageView mImgGameLogo;
    @BindView(R.id.txt_desc)
    TextView mTxtDesc;

    @BindView(R.id.layout_portrait)
    PortraitOverlapLayout mLayoutPortrait;
    @BindView(R.id.txt_more)
    TextView mTxtMore;
    @BindView(R.id.layout_follow)
    CommunityFollowLayout mLayoutFollow;
    public CommunityHeadHolder(View itemView) {
        super(itemView);
    }

    /**
     * Fills the header with the game's logo and background.
     *
     * @param isRefreshLogo when true, only the logo and background are shown; the text and portraits are cleared
     */
    public void refresh(Context context, boolean isRefreshLogo, CommunityListEntity.NewsBean newsBean, GameProvider gameProvider, boolean isFollow, IProxyCommunityFollowCallback iProxyCommunityFollowCallback) {
        // A null provider falls back to GameProvider.LOL, so the logo and background always have a
        // source.
        if (gameProvider == null) gameProvider = GameProvider.LOL;
        // The follow state and callback are set before the branch, so both modes keep the button
        // current.
        mLayoutFollow.toggleState(isFollow ? CommunityFollowLayout.FollowBehavior.FOLLOW : CommunityFollowLayout.FollowBehavior.UN_FOLLOW);
        mLayoutFollow.setIProxyCommunityFollowCallback(iProxyCommunityFollowCallback);
        if (isRefreshLogo) {
            mTxtDesc.setText("");
            Glide.with(context).load(gameProvider.mLargeLogo).into(mImgGameLogo);
            mImgGameBg.setImageResource(gameProvider.mGameBg);
            mLayoutPortrait.refreshPortraitLayout(null);
        } else {
            // newsBean is read only in this branch, so it must be non-null here; its count fills
            // the format argument of txt_today_n_people_see.
            mTxtDesc.setText(context.getString(R.string.txt_today_n_people_see, newsBean.getCount()));

            Glide.with(context).load(gameProvider.mLargeLogo).into(mImgGameLogo);
            mImgGameBg.setImageResource(gameProvider.mGameBg);

            mLayoutPortrait.refreshPortraitLayout(newsBean.getUser_avatar());
            mLayoutPortrait.setIProxyPortraitOverlapCallback(aBoolean -> {

            });
            // The more label shows only when there are more avatars than the portrait layout
            // displays: 5 avatars with a portrait count of 3 gives VISIBLE, 3 avatars gives
            // INVISIBLE, and a null list short-circuits to INVISIBLE before size is read.
            mTxtMore.setVisibility(newsBean.getUser_avatar() == null || newsBean.getUser_avatar().size() <= mLayoutPortrait.getPortraitCount() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
