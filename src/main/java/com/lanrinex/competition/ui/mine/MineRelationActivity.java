/*
 * Shows an account's relation lists as tabbed pages with count badges, for either the signed-in
 * user or another account. start packs the own-account flag, the account id and a flip-to-last
 * flag into the intent. onInitialized reads them and asks the presenter for the page items, and
 * that callback builds the pager and tab strip and then requests the totals that fill tabs 0 and
 * 1. Event bus subscribers keep those counts current: tab events set one tab's number, and refresh
 * events re-run the same totals query. Every count update writes into the tab layout, so the pages
 * have to exist before any count arrives.
 */
package com.lanrinex.competition.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.ViewPagerItem;
import com.lanrinex.competition.entity.mine.RelationEntity;
import com.lanrinex.competition.event.mine.MineRelationMutualEvent;
import com.lanrinex.competition.event.mine.RelationTabEvent;
import com.lanrinex.competition.mvp.contract.MineRelationContract;
import com.lanrinex.competition.mvp.model.MineRelationModelImpl;
import com.lanrinex.competition.mvp.presenter.MineRelationPresenterImpl;
import com.lanrinex.competition.rv.adapter.BaseVPAdapter;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.tab.SlidingTabLayoutX;
import com.lanrinex.competition.widget.vp.NestedViewPager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineRelationActivity extends BaseSubActivity<MineRelationPresenterImpl, MineRelationModelImpl> implements MineRelationContract.View {

    public final static String KEY_ALIAS = "key_relation_alias";
    public final static String KEY_ID_ALIAS = "key_id_alias";
    public final static String KEY_FLIP_ALIAS = "key_flip_alias"; //-是否翻页

    @BindView(R.id.view_pager)
    NestedViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayoutX mTabLayout;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    /**
     * Chooses the title and the tab index mapping in onSubscribeTabEvent, and together with
     * position 1 it decides whether the badge on the second tab is cleared.
     */
    private boolean mIsMySelf;
    private String mAccountId;
    private boolean mIsFlag = true; //-首次选中第二个TAB时不清除数字。
    private boolean mIsSend = false; //-是否为通知TAB事件发出的进入时，默认false.
    /**
     * When true, the pager opens on its last page instead of the first.
     */
    private boolean mIsFlipEnd;

    /**
     * Opens the screen without jumping to the last tab.
     */
    public static void start(@NonNull Context context, boolean isMySelf, @NonNull String accoutId) {
        start(context, isMySelf, accoutId, false);
    }

    public static void start(@NonNull Context context, boolean isMySelf, @NonNull String accoutId, boolean isFlipEnd) {
        Intent intent = new Intent(context, MineRelationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ALIAS, isMySelf);
        bundle.putString(KEY_ID_ALIAS, accoutId);
        bundle.putBoolean(KEY_FLIP_ALIAS, isFlipEnd);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_relation;
    }

    @Override
    protected void onInitialized(@Nullable Bundle savedInstance, @Nullable Bundle intentBundles) {
        mIsMySelf = intentBundles.getBoolean(KEY_ALIAS);
        mAccountId = intentBundles.getString(KEY_ID_ALIAS);
        mIsFlipEnd = intentBundles.getBoolean(KEY_FLIP_ALIAS);
        // An empty or missing account id leaves the screen with no title, no pages and no query,
        // because every request below is keyed on it.
        if (TextUtils.isEmpty(mAccountId)) {
            return;
        }
        mTxtTitle.setText(mIsMySelf ? getString(R.string.txt_mine_relation) : getString(R.string.txt_ta_relation));
        mAgencyPresenter.initViewPagerItem(mIsMySelf, mAccountId);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onViewPagerItemCallback(boolean isMySelf, List<ViewPagerItem> viewPagerItemList) {
        if (isFinishing()) {
            return;
        }
        // The adapter is set before the tab strip is bound to the pager, so the strip reads the
        // same pages.
        BaseVPAdapter<ViewPagerItem> pagerAdapter = new BaseVPAdapter<>(getSupportFragmentManager(), this, viewPagerItemList, true);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setTabSpaceEqual(true);
        mTabLayout.setViewPager(mViewPager);
        // Keeps every page except the current one alive off-screen, so with three pages the limit
        // is 2 and switching tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(viewPagerItemList.size() - 1);
        //-需要时直接翻到最后一个TAB。
        if (mIsFlipEnd) {
            // With three pages this selects index 2, the last one.
            mViewPager.setCurrentItem(viewPagerItemList.size() - 1);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mIsFlag is cleared on the first match, so only the first visit is skipped. For
                // example, on the own account, selecting tab 1, then tab 0, then tab 1 again keeps
                // the badge on the first visit and sets it to 0 on the second.
                if (mIsMySelf && position == 1) { //-仅针对本人第二个TAB的未读数字的消除。
                    if (mIsFlag) {
                        mIsFlag = false;
                        return;
                    }
                    // Sets the message number on tab 1 to 0.
                    runOnUiThread(() -> mTabLayout.showMsg(1, 0));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Counts are requested only after the tabs exist, so the result has tabs to write into.
        mAgencyPresenter.queryFansList(mAccountId);
    }

    @Override
    public void onQueryFansListCallback(BaseEntity<RelationEntity> baseEntity) {
        if (isFinishing()) {
            return;
        }
        // Tab 0 gets the fans total and tab 1 the focus total. A response without data leaves both
        // unchanged.
        if (baseEntity.getData() != null) {
            LogUtils.i("###############--->");
            mTabLayout.updateTab(0, baseEntity.getData().getFans().getTotal());
            mTabLayout.updateTab(1, baseEntity.getData().getFocus().getTotal());
        }
    }

    @Override
    public void onQueryFansListErrorCallback(BaseEntity<RelationEntity> baseEntity) {

    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeTabEvent(RelationTabEvent tabEvent) {
        if (tabEvent == null) {
            return;
        }

        // Event arguments number tabs one higher for another account than for the own account.
        // With an argument of 2, another account updates tab 1, while the own account updates tab
        // 2.
        mTabLayout.updateTab(mIsMySelf ? tabEvent.getEventArgs() : (tabEvent.getEventArgs() - 1), tabEvent.getCount());
        // Matches the own account's tab 1 or another account's tab 0, and mIsSend then becomes
        // true only for the own account.
        if (tabEvent.getEventArgs() == (mIsMySelf?1:0)) {
            mIsSend = mIsMySelf;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeActionToRefreshFans(MineRelationMutualEvent event) {
        // Both subscribers receive every MineRelationMutualEvent and each one filters by its
        // action. Either action re-runs the same query, which refreshes both tab totals.
        if (MineRelationMutualEvent.isActionToRefreshFans(event)) {
            LogUtils.i("###Action To Refresh Fans.");
            mAgencyPresenter.queryFansList(mAccountId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeActionToRefreshFocus(MineRelationMutualEvent event) {
        if (MineRelationMutualEvent.isActionToRefreshFocus(event)) {
            LogUtils.i("###Action To Refresh Focus.");
            mAgencyPresenter.queryFansList(mAccountId);
        }
    }
}
