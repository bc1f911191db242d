/*
 * Pager adapter that builds each page from a list of ViewPagerItem entries. Each entry's class
 * name and bundle produce the page's fragment, and its title becomes the page title. Because
 * getItemPosition always returns POSITION_NONE, every notifyDataSetChanged drops all pages and
 * recreates them from the current list.
 */
package com.lanrinex.competition.rv.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanrinex.competition.entity.ViewPagerItem;

import java.util.List;

public class BaseVPAdapter<T extends ViewPagerItem> extends FragmentStatePagerAdapter {

    private Context mContext;
    private FragmentManager mFragmentManager;
    private List<T> mPageItemList;

    /**
     * 原本的构造
     */
    public BaseVPAdapter(FragmentManager fm, Context context, List<T> pageItemList) {
        super(fm);
        mFragmentManager = fm;
        mContext = context;
        mPageItemList = pageItemList;
    }

    /**
     * 推荐
     * @param isUserX 扩展参数
     */
    public BaseVPAdapter(FragmentManager fm, Context context, List<T> pageItemList, boolean isUserX) {
        // With this behavior only the current page's fragment reaches the resumed state;
        // off-screen pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentManager = fm;
        mContext = context;
        mPageItemList = pageItemList;
    }

    @Override
    public Fragment getItem(int position) {
        ViewPagerItem pageItem = mPageItemList.get(position);
        String name = position >= getCount() ? "" : pageItem.mCls.getName();
        // Fragment.instantiate creates a fresh instance by reflection, with the bundle set as its
        // arguments.
        return Fragment.instantiate(mContext, name, pageItem.mBundle);
    }

    /**
     * Notify ViewPager 的数据源已经改变 （刷新数据列表）
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position >= getCount() ? "" : mPageItemList.get(position).mTitle;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mPageItemList == null ? 0 : mPageItemList.size();
    }
}
