/*
 * Shows a tab strip above a pager whose pages are built from a list of items, with a notice banner
 * placed over them. onInitialized sets up the tabs, sets whether swiping is allowed, loads any
 * preloaded items and then adds the banner to the container. Subclasses customise this through the
 * overridable hooks and call refreshPage when the item list changes; each call builds a new pager
 * adapter. _startNotice uses the banner, so it needs onInitialized to have run first.
 */
package com.lanrinex.competition.ui.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.ViewPagerItem;
import com.lanrinex.competition.entity.wbsocket.WebSocketEntity;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.rv.adapter.BaseVPAdapter;
import com.lanrinex.competition.widget.notice.NoticeBannerLayout;
import com.lanrinex.competition.widget.tab.OnTabSelectListener;
import com.lanrinex.competition.widget.tab.SlidingTabLayout;
import com.lanrinex.competition.widget.vp.StaticViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVPFragment<P extends BasePresenter, M extends BaseModel, T extends ViewPagerItem> extends BaseSubFragment<P, M> {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    StaticViewPager mViewPager;

    @BindView(R.id.container)
    FrameLayout mContainer;

    /**
     * Not bound from the layout; it is created in onInitialized after the pager is set up, so it
     * stays null until then.
     */
    NoticeBannerLayout mLayoutNotice;

    private BaseVPAdapter<T> mBaseVPAdapter;
    private List<T> mViewPagerItemList;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_vp_fragment;
    }

    @Override
    protected void onInitialized(Bundle savedInstanceState, Bundle argumentsData) {
        // This runs before _onVPInitialized because refreshPage attaches the pager to this tab
        // layout.
        this.initTabLayout(mTabLayout);

        mViewPager.setScroll(isAllowSlipping());
        _onVPInitialized(savedInstanceState, argumentsData);

        // The banner is added last, so it is the topmost child of the container and is drawn over
        // the children already there.
        mLayoutNotice = new NoticeBannerLayout(getContext());
        mContainer.addView(mLayoutNotice);
    }

    /**
     * @param tabLayout
     *
     * @description: tab导航器自定义初始化, 配置该方法必须在{@link BaseVPFragment#_onVPInitialized(Bundle, Bundle)}之前执行
     */
    protected void initTabLayout(SlidingTabLayout tabLayout) {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    protected boolean isAllowSlipping() {
        return true;
    }

    /**
     * Returning null or an empty list leaves an empty item list and no adapter, so no pages appear
     * until a later refreshPage call.
     */
    protected List<T> preLoadVPItemList() {
        return null;
    }

    /**
     * @return
     *
     * @description: Tab 等分    想撑满用wrap_content
     */
    protected boolean isTabSpaceEqual() {
        return false;
    }

    private void _onVPInitialized(Bundle savedInstanceState, Bundle argumentsData) {
        if (preLoadVPItemList() == null || preLoadVPItemList().isEmpty()) {
            mViewPagerItemList = new ArrayList<>();
            return;
        }
        this.refreshPage(preLoadVPItemList());
    }

    /**
     * @param dataList
     *
     * @description: 有数据时启动公告轮播，否则停止
     */
    protected void _startNotice(List<WebSocketEntity.DataBean> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            mLayoutNotice.stopNotice();
            return;
        }
        mLayoutNotice.startNotice(dataList);
    }

    /**
     * @param itemList
     *
     * @description: 数据驱动更新UI
     */
    @SuppressWarnings("all")
    protected void refreshPage(List<T> itemList) {
        // Skips everything when the fragment is detached or finishing, so the stored list and
        // adapter keep their old values.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        this.mViewPagerItemList = itemList;
        // A new adapter is built on every call, using the child fragment manager so the page
        // fragments belong to this fragment.
        this.mBaseVPAdapter = new BaseVPAdapter<>(getChildFragmentManager(), getActivity(), this.mViewPagerItemList);
        this.mViewPager.setAdapter(this.mBaseVPAdapter);
        mTabLayout.setTabSpaceEqual(isTabSpaceEqual());
        this.mTabLayout.setViewPager(this.mViewPager);
        // Keeps every other page alive beside the current one; for example, a list of 4 items
        // gives a limit of 3.
        this.mViewPager.setOffscreenPageLimit(this.mViewPagerItemList.size() - 1);
    }
}
