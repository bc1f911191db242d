/*
 * Shows the top community posts as one row. onCreateViewHolder inflates the community item layout
 * and builds a HomeCommunityHolder with the current callback. onBindViewHolder then passes the
 * entire post list to that holder's refresh. The row exists only while the data list is non-empty.
 */
package com.lanrinex.competition.rv.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyCommunityItemCallback;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.rv.vh.home.HomeCommunityHolder;
import com.lanrinex.competition.util.UIUtils;

public class HomeCommunityAdapter extends BaseHomeDelegateAdapter<HomeCommunityHolder, HomeListEntity.TopPostBean> {

    private int mCurrentItem = -1;
    private int mDataSize;

    /**
     * Captured when a holder is created, so it must be set before the first onCreateViewHolder for
     * that holder to receive it.
     */
    private IProxyCommunityItemCallback<HomeListEntity.TopPostBean> mIProxyCommunityItemCallback;

    public HomeCommunityAdapter(Context context) {
        super(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The default dp margins and divider height are converted to pixels for the current screen
        // density.
        linearLayoutHelper.setMargin(UIUtils.dip2px(getContext(), MARGIN_LEFT_DEFAULT), UIUtils.dip2px(getContext(), MARGIN_TOP_DEFAULT), UIUtils.dip2px(getContext(), MARGIN_RIGHT_DEFAULT), UIUtils.dip2px(getContext(), MARGIN_BOTTOM_DEFAULT));
        linearLayoutHelper.setDividerHeight(UIUtils.dip2px(getContext(), DIVIDER_HEIGHT_DEFAULT));
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public HomeCommunityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = getLayoutInflater().inflate(R.layout.layout_home_community_item, parent, false);
        return new HomeCommunityHolder(itemView, mIProxyCommunityItemCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCommunityHolder holder, int position) {
        if (holder == null || holder.itemView == null || getDataList() == null || getDataList().isEmpty()) return;
        // The whole list goes to a single holder instead of one post per row, because getItemCount
        // is at most 1.
        holder.refresh(getDataList());
    }

    public void setIProxyCommunityItemCallback(IProxyCommunityItemCallback<HomeListEntity.TopPostBean> iProxyCommunityItemCallback) {
        this.mIProxyCommunityItemCallback = iProxyCommunityItemCallback;
    }

    @Override
    public int getItemCount() {
        // For example, 5 posts give 1 row, while an empty or null list gives 0 rows.
        return getDataList() == null || getDataList().isEmpty() ? 0 : 1;
    }
}
