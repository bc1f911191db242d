/*
 * Single-row vlayout section that shows a community page header. refreshData, toggleFollowStatus
 * and changeGameLogo store state in fields, and each call triggers a full rebind. onBindViewHolder
 * then refreshes the holder in one of two ways. While no news bean is present it shows a
 * placeholder; otherwise it uses the bean, follow state and follow callback.
 */
package com.lanrinex.competition.rv.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyCommunityFollowCallback;
import com.lanrinex.competition.core.GameProvider;
import com.lanrinex.competition.entity.community.CommunityListEntity;
import com.lanrinex.competition.rv.vh.community.CommunityHeadHolder;

/**
 * @Description 动态头部信息
 */
public class CommunityHeadAdapter extends DelegateAdapter.Adapter<CommunityHeadHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * Null until refreshData supplies a bean; while it is null the header binds in its placeholder
     * form.
     */
    private CommunityListEntity.NewsBean mNewsBean;
    private GameProvider mGameProvider;
    private boolean mIsFollowGame;
    private IProxyCommunityFollowCallback mIProxyCommunityFollowCallback;

    public CommunityHeadAdapter(Context context, GameProvider gameProvider) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mGameProvider = gameProvider;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public CommunityHeadHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_community_page_header, viewGroup, false);
        return new CommunityHeadHolder(view);
    }

    @Override
    public void onBindViewHolder(CommunityHeadHolder communityHeadHolder, int position) {
        if (communityHeadHolder == null || communityHeadHolder.itemView == null) {
            return;
        }
        if (mNewsBean == null) {
            // A null provider falls back to LOL and that value is kept in the field, so later
            // binds reuse it until changeGameLogo replaces it.
            if (mGameProvider == null) {
                mGameProvider = GameProvider.LOL;
            }
            // The placeholder call passes true, no bean and no follow callback.
            communityHeadHolder.refresh(mContext, true, null, mGameProvider, mIsFollowGame, null);
            return;
        }
        communityHeadHolder.refresh(mContext, false, mNewsBean, mGameProvider, mIsFollowGame, mIProxyCommunityFollowCallback);
    }

    /**
     * Keeps the current bean and changes only the follow flag; before any bean is loaded, this
     * still binds the placeholder.
     */
    public void toggleFollowStatus(boolean isFollowGame) {
        refreshData(mNewsBean, isFollowGame);
    }

    public void refreshData(CommunityListEntity.NewsBean newsBean, boolean isFollowGame) {
        // A null bean is accepted and returns the header to its placeholder form.
        this.mNewsBean = newsBean;
        mIsFollowGame = isFollowGame;
        notifyDataSetChanged();
    }

    public void changeGameLogo(GameProvider gameProvider) {
        mGameProvider = gameProvider;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void setIProxyCommunityFollowCallback(IProxyCommunityFollowCallback IProxyCommunityFollowCallback) {
        mIProxyCommunityFollowCallback = IProxyCommunityFollowCallback;
    }
}
