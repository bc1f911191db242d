/*
 * Shows a row of top posts as ViewPager pages with a page indicator. The constructor gives the
 * pager a CommunitySubItemAdapter that takes the item callback. refresh then copies new posts into
 * the holder's list, rebinds the indicator to the new count and passes the posts to that adapter.
 * Last, it reports the count and current page to enableTurningStatus.
 */
package com.lanrinex.competition.rv.vh.home;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyCommunityItemCallback;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.rv.adapter.home.CommunitySubItemAdapter;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.indicator.CommunitySubIndicator;
import com.lanrinex.competition.widget.vp.WrappedViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeCommunityHolder extends BaseViewHolder {

    @BindView(R.id.view_pager)
    public WrappedViewPager mViewPager;
    @BindView(R.id.indicator)
    public CommunitySubIndicator mIndicator;

    private Context mContext;
    /**
     * This list belongs to the holder and refresh refills it in place, so a reference taken from
     * getDataList stays current.
     */
    private List<HomeListEntity.TopPostBean> mDataList = new ArrayList<>();

    public HomeCommunityHolder(View itemView, IProxyCommunityItemCallback IProxyCommunityItemCallback) {
        // mViewPager is used right after this call, so it must already be bound by then.
        super(itemView);
        mContext = itemView.getContext();
        CommunitySubItemAdapter communitySubItemAdapter = new CommunitySubItemAdapter(IProxyCommunityItemCallback);
        communitySubItemAdapter.refresh(getDataList());
        mViewPager.setAdapter(communitySubItemAdapter);
        mViewPager.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    public List<HomeListEntity.TopPostBean> getDataList() {
        return mDataList;
    }

    public void refresh(List<HomeListEntity.TopPostBean> dataList) {
        // A null list keeps the current posts; an empty list clears them and binds the indicator
        // to zero pages.
        if (dataList == null) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(dataList);
        mIndicator.bindViewPager(mViewPager, mContext, mDataList.size());
        if (mViewPager.getAdapter() != null) {
            CommunitySubItemAdapter adapter = ((CommunitySubItemAdapter) mViewPager.getAdapter());
            adapter.refresh(dataList);
        }
        // For example, 3 posts while on page 0 calls enableTurningStatus(3, 0).
        enableTurningStatus(getDataList().size(), mViewPager.getCurrentItem());
    }

    /**
     * Hook for updating the paging state; does nothing here.
     *
     * @param size    number of items
     * @param current current page index
     */
    public void enableTurningStatus(int size, int current) {
    }

}
