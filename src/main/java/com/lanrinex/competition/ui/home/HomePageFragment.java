/*
 * Top-level home screen that hosts the per-game tab pager from its base class. On init it asks the
 * presenter for the tab list, and the list callback hands that list to refreshPage unless the
 * activity is closing. It styles the tab strip. It also turns each home system notice event into a
 * one-item list for _startNotice.
 */
package com.lanrinex.competition.ui.home;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.ViewPagerItem;
import com.lanrinex.competition.entity.wbsocket.WebSocketEntity;
import com.lanrinex.competition.event.wbs.WbsHomeSysEvent;
import com.lanrinex.competition.mvp.contract.HomeVPContract;
import com.lanrinex.competition.mvp.model.HomeVPModelImpl;
import com.lanrinex.competition.mvp.presenter.HomeVPresenterImpl;
import com.lanrinex.competition.ui.base.BaseVPFragment;
import com.lanrinex.competition.widget.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页VP父页面
 */
public class HomePageFragment extends BaseVPFragment<HomeVPresenterImpl, HomeVPModelImpl, ViewPagerItem> implements HomeVPContract.View<ViewPagerItem> {

    public static HomePageFragment getInstance() {
        return new HomePageFragment();
    }

    /**
     * Returning false tells the base class not to allow switching between pages by swiping.
     */
    @Override
    protected boolean isAllowSlipping() {
        //首页，不允许滑动切换~
        return false;
    }

    @Override
    protected void onInitialized(Bundle savedInstanceState, Bundle argumentsData) {
        // super runs first, so the base setup is finished before the tab list is requested.
        super.onInitialized(savedInstanceState, argumentsData);
        //获取VP列表
        mAgencyPresenter.fetchVPList();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * 初始化tab
     *
     * @param tabLayout 自定义的SlidingTabLayout
     */
    @Override
    protected void initTabLayout(SlidingTabLayout tabLayout) {
        super.initTabLayout(tabLayout);
        // Selected titles use size 16 and unselected titles size 14. The indicator is as wide as
        // its title and has a bottom margin of 12.
        tabLayout.setTextSelectColor(ContextCompat.getColor(getActivity(), R.color.cfffefefe));
        tabLayout.setTextUnselectColor(ContextCompat.getColor(getActivity(), R.color.cffb8b8b8));
        tabLayout.setTextBold(SlidingTabLayout.TEXT_BOLD_BOTH);
        tabLayout.setIndicatorWidthEqualTitle(true);
        tabLayout.setTextsize(16);
        tabLayout.setTextUnselectSize(14);
        tabLayout.setIndicatorMargin(0, 0, 0, 12);
    }

    /**
     * 获取VP列表回调
     *
     * @param list VP列表
     */
    @Override
    public void onVPItemListCallback(List<ViewPagerItem> list) {
        // A list that arrives while the activity is gone or closing is ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        refreshPage(list);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeHomeNotice(WbsHomeSysEvent event) {
        if (event == null) {
            return;
        }
        // _startNotice takes a list, so the single notice is wrapped in a new one-item list.
        List<WebSocketEntity.DataBean> lists = new ArrayList<>();
        lists.add(event.getEventArgs());
        _startNotice(lists);
    }

}
