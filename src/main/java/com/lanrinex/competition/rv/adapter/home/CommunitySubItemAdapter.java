/*
 * Pages the top community posts in a ViewPager, with one CommunityItemLayout per post. refresh
 * copies the given posts into the adapter's own list and calls notifyDataSetChanged. Because
 * getItemPosition always reports POSITION_NONE, the pager then destroys each page through
 * destroyItem and rebuilds it in instantiateItem from the new list. Every page receives the
 * callback passed to the constructor.
 */
package com.lanrinex.competition.rv.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lanrinex.competition.callback.IProxyCommunityItemCallback;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.widget.community.CommunityItemLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunitySubItemAdapter extends PagerAdapter {

    private List<HomeListEntity.TopPostBean> mPostList;
    private IProxyCommunityItemCallback<HomeListEntity.TopPostBean> mIProxyCommunityItemCallback;


    public CommunitySubItemAdapter(IProxyCommunityItemCallback<HomeListEntity.TopPostBean> proxyCommunityItemCallback) {
        mIProxyCommunityItemCallback = proxyCommunityItemCallback;
    }

    @Override
    public int getCount() {
        // The count is zero until the first non-empty refresh, so the pager asks for no pages
        // before data arrives.
        return mPostList == null ? 0 : mPostList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 页面在 instantiateItem 中按当时的帖子建成，刷新后须重建才显示新数据
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page gets its post, its index and the total count, plus the shared callback; the
        // return value of the chained setter is what gets added as the page.
        View communityItemLayout = new CommunityItemLayout(container.getContext(), getPostList().get(position), position, getCount()).setIProxyCommunityItemCallback(mIProxyCommunityItemCallback);
        communityItemLayout.setTag(position);
        container.addView(communityItemLayout);
        return communityItemLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the view returned from instantiateItem, so it can be cast back and detached.
        container.removeView((View) object);
    }

    private List<HomeListEntity.TopPostBean> getPostList() {
        if (mPostList == null) {
            mPostList = new ArrayList<>();
        }
        return mPostList;
    }

    public void refresh(List<HomeListEntity.TopPostBean> postList) {
        // Null or empty input is ignored, so the previous posts stay on screen instead of being
        // cleared.
        if (postList == null || postList.isEmpty()) return;
        if (mPostList == null) {
            mPostList = new ArrayList<>();
        }
        // The posts are copied rather than the caller's list kept, so later changes to that list
        // don't reach the pager until the next refresh.
        mPostList.clear();
        mPostList.addAll(postList);
        notifyDataSetChanged();
    }
}
