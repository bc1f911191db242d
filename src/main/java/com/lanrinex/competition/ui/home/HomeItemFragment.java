/*
 * Shows one game's home tab as a single RecyclerView built from seven sections stacked in order:
 * banner, community title and posts, match title and matches, info title with a time/hot sort
 * switch, and the paged info list. Pull-to-refresh and the first lazy load request the whole home
 * payload, while load-more and the sort switch request only an info page. The View callbacks below
 * fill the adapters, set each section's state and stop the refresh and load-more spinners.
 * mCurrentPage, mIsSortByTime and refreshPosition are shared by the click handlers, the query
 * helper and those callbacks. The sticky RefreshItemEvent and the info-item refresh callback work
 * as a pair to update one info row's reads and discuss counts in place.
 */
package com.lanrinex.competition.ui.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.core.alias.BundleAlias;
import com.lanrinex.competition.core.PageStatus;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.event.home.RefreshItemEvent;
import com.lanrinex.competition.event.home.TabSwitchEvent;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.HomeItemContract;
import com.lanrinex.competition.mvp.model.HomeItemModelImpl;
import com.lanrinex.competition.mvp.presenter.HomeItemPreImpl;
import com.lanrinex.competition.rv.adapter.home.HomeBannerAdapter;
import com.lanrinex.competition.rv.adapter.home.HomeClassifyAdapter;
import com.lanrinex.competition.widget.classify.ClassifyLayout;
import com.lanrinex.competition.rv.adapter.home.HomeCommunityAdapter;
import com.lanrinex.competition.rv.adapter.home.HomeInfoAdapter;
import com.lanrinex.competition.rv.adapter.home.HomeMatchAdapter;
import com.lanrinex.competition.ui.base.BaseLazyXFragment;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.page.PageStatusLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页明细列表页 ： 子页面
 */
public class HomeItemFragment extends BaseLazyXFragment<HomeItemPreImpl, HomeItemModelImpl> implements HomeItemContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_page_status)
    PageStatusLayout mLayoutPageStatus;

    /**
     * The 1-based page of the info list. A refresh or a sort resets it to 1, load-more advances
     * it, and a failed load-more steps it back.
     */
    private int mCurrentPage = 1;
    /**
     * Alias, type and id come from the argument bundle. Without a bundle they stay null and 0 and
     * are used that way in queries and tab-switch events.
     */
    private String mAlias;
    private int mGameType;
    private int mGameId;

    private DelegateAdapter mDelegateAdapter;

    //首页banner adapter
    private HomeBannerAdapter mBannerAdapter;
    //首页社区adapter
    private HomeCommunityAdapter mCommunityAdapter;
    private HomeClassifyAdapter mCommunityTitleAdapter;
    //首页赛事adapter
    private HomeMatchAdapter mMatchAdapter;
    private HomeClassifyAdapter mMatchTitleAdapter;
    //首页资讯adapter
    private HomeInfoAdapter mInfoAdapter;
    private HomeClassifyAdapter mInfoTitleAdapter;

    /**
     * The order of this list is the on-screen order of the sections, since the DelegateAdapter
     * lays its sub-adapters out one after another.
     */
    private List<DelegateAdapter.Adapter> mAdapterList;


    /**
     * Both the home query and the info query read this flag; only the info title's sort tabs
     * change it.
     */
    private boolean mIsSortByTime = true;//是否按时间排序~


    /**
     * This page's own info row waiting for a reads/discuss refresh; -1 means none. Community clicks
     * and the sticky refresh event set it, and onRefreshInfoItemCallback uses it once as an index
     * into the info list. A new first page (refresh or sort) drops it, since its rows are current.
     */
    private int refreshPosition = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_vp_item;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void onInitialized(Bundle savedInstanceState, Bundle argumentBundle) {
        //获取参数~
        if (argumentBundle != null) {
            mAlias = argumentBundle.getString(BundleAlias.Alias_Home_Vp);
            mGameType = argumentBundle.getInt(BundleAlias.Type_Home_Vp);
            mGameId = argumentBundle.getInt(BundleAlias.Id_Home_Vp);
        }
        if (!TextUtils.isEmpty(mAlias)) {
            LogUtils.i("@Alias== " + mAlias + " ,game type= " + mGameType);
        }
        // The loading view shows first and stays until the first home callback or error replaces
        // it.
        initPageState();
        initRecyclerView();
    }

    private void initPageState() {
        /* 显示加载中 */
        mLayoutPageStatus.showLoading();
    }

    private void initRecyclerView() {
        VirtualLayoutManager vlm = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(vlm);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(pool);
        // The pool set on the list keeps up to 10 recycled views of view type 0.
        pool.setMaxRecycledViews(0, 10);
        mDelegateAdapter = new DelegateAdapter(vlm, false);
        mRecyclerView.setAdapter(mDelegateAdapter);
        //1.轮播图
        mBannerAdapter = new HomeBannerAdapter(getActivity());
        // A banner of type "1" opens an information detail and type "2" opens a post detail. Any
        // other type, or a null item, does nothing.
        mBannerAdapter.setIProxyBannerItemCallback(((position, dataBean) -> {
            if (dataBean == null) {
                return;
            }
            if (TextUtils.equals(dataBean.getType(), String.valueOf(1))) {
                //跳转到资讯
                InformationDetailActivity.startActivity(getActivity(), dataBean.getContent_id());
            } else if (TextUtils.equals(dataBean.getType(), String.valueOf(2))) {
                //跳转到帖子
                PostDetailActivity.startActivity(getActivity(), dataBean.getContent_id());
            }
        }));
        //2.社区title
        mCommunityTitleAdapter = new HomeClassifyAdapter(getActivity(), ClassifyLayout.CHANNEL_COMMUNITY);
        mCommunityTitleAdapter.setIProxyClassifyActionCallback(() -> {
            // Posts a tab-switch event that carries this page's alias and game type; the
            // subscriber does the switch, and this fragment loads nothing here.
            EventBus.getDefault().post(TabSwitchEvent.actionToCommunityEvent(mAlias, mGameType));
        });
        //3.社区数据
        mCommunityAdapter = new HomeCommunityAdapter(getActivity());
        mCommunityAdapter.setIProxyCommunityItemCallback((position, dataBean) -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            LogUtils.i("#########" + position);
            //赋值刷新项
            refreshPosition = position;
            PostDetailActivity.startActivity(getActivity(), dataBean.getPost_id());
        });
        //4.赛事title
        mMatchTitleAdapter = new HomeClassifyAdapter(getActivity(), ClassifyLayout.CHANNEL_MATCH);
        mMatchTitleAdapter.setIProxyClassifyActionCallback(() -> {
            EventBus.getDefault().post(TabSwitchEvent.actionToMatchEvent(mAlias, mGameType));
        });
        //5.赛事数据
        mMatchAdapter = new HomeMatchAdapter(getActivity());
        mMatchAdapter.setIDelegateItemClickListener((position, view, dataBean) -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            MatchDetailActivity.startActivity(getActivity(), dataBean.getId(), dataBean.getGid());
        });
        //6.资讯title(按时间/按热度排序)
        mInfoTitleAdapter = new HomeClassifyAdapter(getActivity(), ClassifyLayout.CHANNEL_INFO, null,
                position -> {
                    // Tab 0 sorts by time and tab 1 by hotness; any other index is ignored. Both
                    // reset to page 1, put the info section in its loading state and request a
                    // fresh first info page with sortAction true. The banner, community and match
                    // sections are left untouched.
                    switch (position) {
                        case 0:
                            //按时间排序~
                            LogUtils.i("\u6309\u65f6\u95f4~");
                            mIsSortByTime = true;
                            mCurrentPage = 1;
                            mInfoAdapter.togglePageState(PageStatus.LOADING);
                            queryHomePageList(false, true,true);
                            break;
                        case 1:
                            LogUtils.i("\u6309\u70ed\u5ea6~");
                            mIsSortByTime = false;
                            mCurrentPage = 1;
                            mInfoAdapter.togglePageState(PageStatus.LOADING);
                            queryHomePageList(false, true,true);
                            break;
                    }
                });
        //7.资讯数据
        mInfoAdapter = new HomeInfoAdapter(getActivity());
        mInfoAdapter.setIDelegateItemClickListener((position, view, dataBean) -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            InformationDetailActivity.startActivity(getActivity(), dataBean.getId(), position);
        });
        mAdapterList = new LinkedList<>();
        //顺序依次添加
        mAdapterList.add(mBannerAdapter);
        mAdapterList.add(mCommunityTitleAdapter);
        mAdapterList.add(mCommunityAdapter);
        mAdapterList.add(mMatchTitleAdapter);
        mAdapterList.add(mMatchAdapter);
        mAdapterList.add(mInfoTitleAdapter);
        mAdapterList.add(mInfoAdapter);
        mDelegateAdapter.addAdapters(mAdapterList);
        //初始化刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> queryHomePageList(true, false,false));
        //初始化加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> queryHomePageList(false, false,false));
    }

    private void refreshItem(final String id) {
        // Asks the presenter for one item's current counts; the answer is handled in
        // onRefreshInfoItemCallback using refreshPosition.
        mAgencyPresenter.refreshInfoItem(id, "2");
    }

    private void queryHomePageList(final boolean refreshPage, final boolean sortAction,final boolean sortAtOne) {
        // The pre-increment stores the new page before the query reads it. Example: on page 3,
        // load-more makes it 4, while a refresh or a sort makes it 1.
        mCurrentPage = refreshPage || sortAction ? 1 : ++mCurrentPage;
        LogUtils.e("####page-->" + mCurrentPage);
        //分页加载~
        if (refreshPage) {
            // A refresh sends no page number, because the home request returns all sections at
            // once, including the first info page.
            mAgencyPresenter.queryHomeList(mAlias, mIsSortByTime, mGameId);
        } else {
            //加载更多，排序走这里
            mAgencyPresenter.queryInformationList(sortAction, mAlias, mCurrentPage, mIsSortByTime, mGameId);
        }
    }

    @Override
    protected void _lazyLoad() {
        super._lazyLoad();
        // The first lazy load is a full refresh, the same request that pull-to-refresh sends.
        queryHomePageList(true, false,false);
    }

    /**
     * 刷新资讯每项详情
     *
     * @param result 新的数据
     */
    @Override
    public void onRefreshInfoItemCallback(BaseEntity<HomeInfoRefreshEntity> result) {
        // Uses the stored position once as an index into the current info list. The payload lets
        // that single row rebind in place instead of being fully rebound.
        if (refreshPosition != -1 && refreshPosition < mInfoAdapter.getDataList().size()) {
            HomeListEntity.NewsListBean.ListBean itemBean = mInfoAdapter.getDataList().get(refreshPosition);
            itemBean.setReads(result.getData().getReads());
            itemBean.setDiscuss(result.getData().getDiscuss());
            mInfoAdapter.notifyItemRangeChanged(refreshPosition, 1, itemBean);
        }
        // It is cleared even when no row matched, so a later answer can never land on an old
        // index.
        refreshPosition = -1;
    }

    /**
     * <p>查询首页数据</p>
     *
     * @param result 数据
     */
    @Override
    public void onQueryHomeListCallback(BaseEntity<HomeListEntity> result) {
        // Results that arrive after the activity is gone or closing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Each section is replaced from the payload. A title switches to its normal state only
        // while its list has items, and to its empty state otherwise.
        mBannerAdapter.refreshList(result.getData().getLunbo());
        mCommunityAdapter.refreshList(result.getData().getTop_post());
        if (!mCommunityAdapter.getDataList().isEmpty()) {
            mCommunityTitleAdapter.toggleNormal();
        } else {
            mCommunityTitleAdapter.toggleEmpty();
        }
        mMatchAdapter.refreshList(result.getData().getTop_match());
        if (!mMatchAdapter.getDataList().isEmpty()) {
            mMatchTitleAdapter.toggleNormal();
        } else {
            mMatchTitleAdapter.toggleEmpty();
        }
        // A missing news_list passes null to the info adapter instead of failing on getList().
        mInfoAdapter.refreshList(result.getData().getNews_list() == null ? null : result.getData().getNews_list().getList());
        // The info rows are new, so a pending index would no longer point at the clicked item.
        refreshPosition = -1;
        if (!mInfoAdapter.getDataList().isEmpty()) {
            mInfoAdapter.togglePageState(PageStatus.NORMAL);
        } else {
            mInfoAdapter.togglePageState(PageStatus.EMPTY);
        }
        // Both spinners are finished, so whichever one was running stops.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Posted to the view's message queue, so the switch to content runs after this callback
        // returns.
        mLayoutPageStatus.post(new Runnable() {
            @Override
            public void run() {
                mLayoutPageStatus.showContent();
            }
        });

    }

    @Override
    public void onQueryHomeListErrorCallback(boolean isFirstRefresh) {

    }

    @Override
    public void onQueryHomeListErrorCallback(TYAppException exception) {
        // This is the same closing-activity guard as on the success path.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        //所有列表都为空时显示网络错误页
        if (mBannerAdapter.getDataList().isEmpty() && mCommunityAdapter.getDataList().isEmpty()
                && mMatchAdapter.getDataList().isEmpty() && mInfoAdapter.getDataList().isEmpty()) {
            mLayoutPageStatus.showNetError(v -> {
                mLayoutPageStatus.showLoading();
                queryHomePageList(true, false,false);
            });
        } else {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mLayoutPageStatus.post(() -> mLayoutPageStatus.showContent());
        }
    }

    /**
     * <p>查询首页资讯列表</p>
     *
     * @param sortAction 是否排序
     * @param result     数据
     */
    @Override
    public void onQueryHomeInformationListCallback(boolean sortAction, BaseEntity<HomeListEntity.NewsListBean> result) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mInfoAdapter.refreshList(sortAction, result.getData().getList());
        // A sorted result is a new first page, so the pending index is dropped. A load-more page
        // keeps it, because the rows before it are unchanged.
        if (sortAction) refreshPosition = -1;
        // The check uses the adapter's whole list after the update, not just the page that
        // arrived.
        if (!mInfoAdapter.getDataList().isEmpty()) {
            mInfoAdapter.togglePageState(PageStatus.NORMAL);
        } else {
            mInfoAdapter.togglePageState(PageStatus.EMPTY);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onQueryHomeInformationListErrorCallback(boolean isSortAction, TYAppException exception) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A failed sort marks the info section FAILED. A failed load-more steps the page back so
        // the next load-more asks for the same page again: if page 4 fails, the page becomes 3 and
        // the retry requests 4. Page 1 stays 1.
        if (isSortAction) {
            mInfoAdapter.togglePageState(PageStatus.FAILED);
        } else {
            mCurrentPage = mCurrentPage > 1 ? --mCurrentPage : 1;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void onPreExecute() {

    }

    /**
     * 刷新数据~
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubScribeInformationRefreshEvent(RefreshItemEvent event) {
        // 只刷新本页资讯列表中该位置确是这条资讯的行（帖子详情、其他游戏页的资讯也发此事件）
        int position = event.getEventArgs().getPosition();
        if (position >= 0 && position < mInfoAdapter.getDataList().size()
                && TextUtils.equals(mInfoAdapter.getDataList().get(position).getId(), event.getEventArgs().getId())) {
            refreshPosition = position;
            // Keeps the position for onRefreshInfoItemCallback, then asks for that item's current
            // counts.
            refreshItem(event.getEventArgs().getId());
        }
        // The event is removed in every case, so it is handled once and is not delivered again
        // when another subscriber registers.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
