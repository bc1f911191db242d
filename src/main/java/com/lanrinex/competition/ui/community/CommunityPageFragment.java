/*
 * Drives the community feed: one RecyclerView stacks a header (game logo, news, follow button), a
 * classification segment bar and the post list through a vlayout DelegateAdapter. Choosing a game
 * in the filter menu or a classification in the segment bar stores the choice and calls
 * validateIfNeedRefresh. That method puts the list into its loading state and either starts the
 * pull-to-refresh animation or queries directly. queryCommunityList asks the presenter for a page
 * at an offset, and the presenter's callbacks update the adapters, the page state and whether
 * load-more is on. EventBus events from other screens can select a game, switch tabs, reload the
 * list or refresh a single row.
 */
package com.lanrinex.competition.ui.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.core.GameProvider;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.community.CommunityListEntity;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.event.action.SwitchLoginStatusEvent;
import com.lanrinex.competition.event.community.CommunityPageRefreshEvent;
import com.lanrinex.competition.event.home.DeliverActionEvent;
import com.lanrinex.competition.event.home.RefreshItemEvent;
import com.lanrinex.competition.event.post.PostDelEvent;
import com.lanrinex.competition.mvp.contract.CommunityPageContract;
import com.lanrinex.competition.mvp.model.CommunityPageModelImpl;
import com.lanrinex.competition.mvp.presenter.CommunityPagePresenterImpl;
import com.lanrinex.competition.rv.adapter.community.CommunityClassifyAdapter;
import com.lanrinex.competition.rv.adapter.community.CommunityHeadAdapter;
import com.lanrinex.competition.rv.adapter.community.CommunityPageItemAdapter;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.base.BaseLazyXFragment;
import com.lanrinex.competition.ui.community.comment.CommentActivity;
import com.lanrinex.competition.ui.home.PostDetailActivity;
import com.lanrinex.competition.ui.user.UserHomePageActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.community.CommunityFollowLayout;
import com.lanrinex.competition.widget.community.CommunitySegmentLayout;
import com.lanrinex.competition.widget.filter.CommunityFilterMenu;
import com.lanrinex.competition.widget.filter.CommunityFilterMenuNew;
import com.lanrinex.competition.widget.head.CommunityTitleLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityPageFragment extends BaseLazyXFragment<CommunityPagePresenterImpl, CommunityPageModelImpl> implements CommunityPageContract.View {

    @BindView(R.id.layout_title)
    CommunityTitleLayout mLayoutTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.container)
    FrameLayout mContainer;

    /**
     * Set to 0 on refresh, raised by one on load-more and lowered again when a load-more returns
     * nothing; the request itself sends the adapter's item count as its offset.
     */
    private int mCurrentPage = 1;
    /**
     * Null until a game is chosen; getGameProvider falls back to LOL.
     */
    private GameProvider mGameProvider;
    /**
     * Null until set; getCommunityClassify falls back to POPULAR.
     */
    private CommunitySegmentLayout.CommunityClassify mCommunityClassify;

    private CommunityFilterMenuNew mCommunityFilterMenuNew;
    private CommunityHeadAdapter mCommunityHeadAdapter;
    private CommunityClassifyAdapter mCommunityClassifyAdapter;
    private CommunityPageItemAdapter mCommunityPageItemAdapter;

    private DelegateAdapter mDelegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapterList;

    /**
     * Index chosen in the filter menu; the deliver event sets it to its one-based parameter minus
     * one, never below 0.
     */
    private int mMenuFilterPosition = 0;

    public static CommunityPageFragment getInstance() {
        return new CommunityPageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_community_page;
    }

    @Override
    protected void onInitialized(Bundle savedInstanceState, Bundle argumentsData) {
        // The recycler setup runs first so that the adapters exist before the filter menu and
        // refresh callbacks can reach them.
        this.initRecyclerView();
        this.initFilterMenu();
        this.initListener();
        this.initRefreshLayout();
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        mAdapterList = new LinkedList<>();
        mCommunityHeadAdapter = new CommunityHeadAdapter(getActivity(), this.mGameProvider);
        // Following needs a login; otherwise the login screen opens. The presenter follows or
        // unfollows the current game behind a dialog, and the result comes back in
        // onFollowStatusCallback.
        mCommunityHeadAdapter.setIProxyCommunityFollowCallback((followLayout, behavior) -> {
            if (!TYApplication.getInstance().isLogin()) {
                LoginActivity.start(getActivity());
                return;
            }
            mAgencyPresenter.startFollow(buildDialog(R.string.hint_submit, false, false), TYApplication.getInstance().getUserEntity().getAccountid(), getGameProvider().mGameId, behavior);
        });

        mCommunityClassifyAdapter = new CommunityClassifyAdapter(getActivity(), false);
        // A null selection is ignored. Otherwise the classification is stored on both the fragment
        // and the item adapter, and a forced reload queries directly, without the refresh
        // animation.
        mCommunityClassifyAdapter.setIProxySegmentSelectListener(communityClassify -> {
            if (communityClassify == null) {
                return;
            }
            LogUtils.i("##-->当前筛选类型-->" + communityClassify.getName());
            this.setCommunityClassify(communityClassify);
            mCommunityPageItemAdapter.setClassify(communityClassify);
            this.validateIfNeedRefresh(true, false);
        });

        mCommunityPageItemAdapter = new CommunityPageItemAdapter(getFragmentManager(), getActivity());
        mCommunityPageItemAdapter.setIProxyAvatarClickCallback((position, listBean) -> {
            if (!TYApplication.getInstance().isLogin()) {
                LoginActivity.start(getActivity());
                return;
            }
            UserHomePageActivity.start(getActivity(), listBean.getAccountid());
        });

        // What a tap does depends on the list state. Taps are ignored while loading. A tap on the
        // error or empty placeholder retries the load. In the normal state the tap is handled
        // according to the id of the view that was tapped.
        mCommunityPageItemAdapter.setIDelegateItemClickListener((position, view, listBean) -> {
            switch (mCommunityPageItemAdapter.getPageState()) {
                case LOADING:
                    break;

                case ERROR:
                case NONE:
                    mCommunityPageItemAdapter.togglePageState(CommunityPageItemAdapter.CommunityItemPageState.LOADING);
                    validateIfNeedRefresh(true, false);
                    break;

                case NORMAL:
                    if (view.getId() == R.id.layout_praise) {
                        if (TYApplication.getInstance().isLogin()) {
                            // Sends praise action 1 together with the row position, so
                            // onPraisePostsCallback can update that row; the return ends the
                            // handler just as the break would.
                            this.mAgencyPresenter.handlePraisePosts(buildDialog(R.string.hint_submit, false, false), TYApplication.getInstance().getUserEntity().getAccountid(), 1, listBean.getId(), position);
                            return;
                        }
                        LoginActivity.start(this.getActivity());
                        break;
                    }

                    if (view.getId() == R.id.layout_comment) {
                        // A tap on the comment area opens the same detail screen as a tap on the
                        // row, but with the extra flag set to true.
                        PostDetailActivity.startActivity(this.getActivity(), listBean.getId(), position, true);
                        break;
                    }

                    if (mCommunityPageItemAdapter.isErrorOrNoneState()) {
                        this.validateIfNeedRefresh(true);
                        break;
                    }
                    PostDetailActivity.startActivity(this.getActivity(), listBean.getId(), position);
                    break;
                default:
                    break;
            }
        });

        // The order of these adds sets the order on screen, from top to bottom: header, segment
        // bar, post list.
        mAdapterList.add(mCommunityHeadAdapter);
        mAdapterList.add(mCommunityClassifyAdapter);
        mAdapterList.add(mCommunityPageItemAdapter);
        mDelegateAdapter.addAdapters(mAdapterList);
        mRecyclerView.setAdapter(mDelegateAdapter);
        // With no item animator, state changes and row refreshes redraw in place without the
        // default change animations.
        mRecyclerView.setItemAnimator(null);
    }

    private void initFilterMenu() {
        mCommunityFilterMenuNew = new CommunityFilterMenuNew(getContext());
        mCommunityFilterMenuNew.bind(mContainer);
        // handleMenuFilter shows or hides the menu state in the title, and selectedPosition
        // switches the game.
        mCommunityFilterMenuNew.setIProxyCoordinateCallback(new CommunityFilterMenu.IProxyFilterCallback() {
            @Override
            public void handleMenuFilter(boolean isShow) {
                mLayoutTitle.toggle(isShow);
            }

            @Override
            public void selectedPosition(int position) {
                LogUtils.i("####selected " + position);
                mMenuFilterPosition = position;
                // The title shows the name of the chosen game. TextUtils.isEmpty also catches a
                // null name and turns it into an empty title.
                mLayoutTitle.setTitle(TextUtils.isEmpty(GameProvider.convertType(position).mName) ? "" : GameProvider.convertType(position).mName);
                // The game is set before the logo change and the reload, so both of them use the
                // new game; the segment bar then goes back to POPULAR.
                setGameProvider(position);
                mCommunityHeadAdapter.changeGameLogo(getGameProvider());
                mCommunityClassifyAdapter.resetSegment();
                setCommunityClassify(CommunitySegmentLayout.CommunityClassify.POPULAR);
                mCommunityFilterMenuNew.dismiss();
                validateIfNeedRefresh(true, false);
            }
        });

        // The title toggle shows or hides the filter menu. The add button closes the menu, asks
        // for a login if needed and then opens the compose screen for the current game type.
        mLayoutTitle.setIProxyTitleClickCallback(new CommunityTitleLayout.IProxyTitleClickCallback() {
            @Override
            public void onStateChanged(boolean isShow) {
                if (isShow) {
                    mCommunityFilterMenuNew.show();
                    return;
                }
                mCommunityFilterMenuNew.dismiss();
            }

            @Override
            public void onAddClickListener() {
                mCommunityFilterMenuNew.dismiss();
                if (!TYApplication.getInstance().isLogin()) {
                    LoginActivity.start(getActivity());
                    return;
                }
                CommentActivity.start(getActivity(), getGameProvider().mGameType);
            }
        });

    }

    private void initListener() {
    }

    private void initRefreshLayout() {
        // Pull-to-refresh always asks for the first page, at offset 0.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            this.queryCommunityList(true);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // While the list shows the error or empty placeholder, load-more does not query
            // anything; it ends both indicators at once so they do not keep spinning.
            if (mCommunityPageItemAdapter != null && mCommunityPageItemAdapter.isErrorOrNoneState()) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                return;
            }
            this.queryCommunityList(false);
        });
    }

    /**
     * The one-argument form takes the autoRefresh path, which also shows the refresh header
     * animation.
     */
    private void validateIfNeedRefresh(boolean isForceRefresh) {
        this.validateIfNeedRefresh(isForceRefresh, true);
    }

    private void validateIfNeedRefresh(boolean isForceRefresh, boolean isNeedRefresh) {
        // Without force, the method goes on only if the adapter exists and has no data; for
        // example, a lazy load with 20 posts already loaded does nothing.
        if (!isForceRefresh && (mCommunityPageItemAdapter == null || !mCommunityPageItemAdapter.getDataList().isEmpty())) {
            return;
        }

        // Load-more stays off until a refresh returns posts; onQueryCallback turns it back on.
        setLoadMoreEnabled(false);

        LogUtils.i("@@@Current Game type= " + getGameProvider().mGameType);
        // A RecyclerView throws IllegalStateException if its adapter is notified during a layout
        // pass, so in that case the state change is posted to run after the pass.
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mCommunityPageItemAdapter.togglePageState(CommunityPageItemAdapter.CommunityItemPageState.LOADING);
                }
            });
        } else {
            mCommunityPageItemAdapter.togglePageState(CommunityPageItemAdapter.CommunityItemPageState.LOADING);
        }

        // autoRefresh triggers the refresh listener, which calls queryCommunityList(true); the
        // other branch skips the animation and queries directly.
        if (isNeedRefresh) {
            this.mRefreshLayout.autoRefresh();
        } else {
            this.queryCommunityList(true);
        }
    }

    private void setLoadMoreEnabled(boolean allowLoadMore) {
        mRefreshLayout.setEnableLoadMore(allowLoadMore);
    }

    public GameProvider getGameProvider() {
        if (mGameProvider == null) {
            mGameProvider = GameProvider.LOL;
        }
        return mGameProvider;
    }

    /**
     * Takes the filter menu position and maps it to a game through convertType.
     */
    public void setGameProvider(int gameType) {
        mGameProvider = GameProvider.convertType(gameType);
    }

    public CommunitySegmentLayout.CommunityClassify getCommunityClassify() {
        if (this.mCommunityClassify == null) {
            this.mCommunityClassify = CommunitySegmentLayout.CommunityClassify.POPULAR;
        }
        return this.mCommunityClassify;
    }

    public void setCommunityClassify(CommunitySegmentLayout.CommunityClassify communityClassify) {
        this.mCommunityClassify = communityClassify;
    }

    @Override
    protected boolean isBindEventBus() {
        // Enables the EventBus registration that the @Subscribe methods below depend on.
        return true;
    }

    @Override
    protected void _lazyLoad() {
        super._lazyLoad();
        LogUtils.i("#---->Menu Filter Position== " + mMenuFilterPosition);
        // On first visibility the list is loaded only if it is still empty.
        this.validateIfNeedRefresh(false, false);
    }

    @Override
    public void onPreExecute() {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscribeActionRefreshEvent(CommunityPageRefreshEvent event) {
        if (event == null) {
            return;
        }
        // The event is sticky, so it arrives even if it was posted before this fragment
        // registered; removing it means it is handled only once.
        EventBus.getDefault().removeStickyEvent(event);
        LogUtils.i("######--->" + event.getEventArgs().intValue());
        mCommunityClassifyAdapter.switchLatestTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribePostDelEvent(PostDelEvent event) {
        if (event == null) {
            return;
        }
        validateIfNeedRefresh(true, false);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubscribeDeliverActionEvent(DeliverActionEvent event) {
        if (event == null) {
            return;
        }
        // Only the community code is consumed here; other sticky deliver events stay in place for
        // other subscribers.
        if (event.getEventCode() == DeliverActionEvent.ACTION_DELIVER_TO_COMMUNITY) {
            EventBus.getDefault().removeStickyEvent(event);
            LogUtils.i("##@@@@@@->" + event.getEventArgs() + " -- " + event.getParams());
            // The parameter is one-based: 3 gives a stored index of 2 and selectItem(3), while 0
            // gives 0 and selectItem(1).
            this.mMenuFilterPosition = event.getParams() - 1 < 0 ? 0 : event.getParams() - 1;
            this.mCommunityFilterMenuNew.selectItem(this.mMenuFilterPosition + 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeLoginStatusChanged(SwitchLoginStatusEvent event) {
        if (event == null) {
            return;
        }
        // A login change forces a reload of the list under the new login state.
        validateIfNeedRefresh(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubScribeToRefreshItemEvent(RefreshItemEvent event) {
        // 只刷新本列表中该位置确是这条帖子的行（其他列表打开的详情页也发此事件）
        int position = event.getEventArgs().getPosition();
        if (position >= 0 && position < mCommunityPageItemAdapter.getDataList().size()
                && TextUtils.equals(mCommunityPageItemAdapter.getDataList().get(position).getId(), event.getEventArgs().getId())) {
            refreshItem(event.getEventArgs().getId(), position);
        }
    }

    /**
     * Passes type 1 and the row position; onRefreshItemStatusCallback then updates that same row.
     */
    private void refreshItem(String id, int itemPosition) {
        mAgencyPresenter.refreshItemStatus(id, String.valueOf(1), itemPosition);
    }

    public void queryCommunityList(boolean isRefresh) {
        // For example, page 2 becomes 3 on load-more and falls back to 2 if that page comes back
        // empty.
        this.mCurrentPage = isRefresh ? 0 : (mCurrentPage + 1);

        // The offset is 0 on refresh; on load-more it is the number of items the adapter currently
        // holds.
        this.mAgencyPresenter.queryCommunityPageList(getContext(), isRefresh, getCommunityClassify().getType(), getGameProvider().mGameId, isRefresh ? 0 : mCommunityPageItemAdapter.getItemCount());
    }

    @Override
    public void onQueryCallback(boolean isRefresh, CommunityListEntity communityListEntity) {
        // Results that arrive after the screen is gone are dropped, so nothing touches dead views.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (isRefresh) {
            if (communityListEntity != null) {
                // The header is refreshed even when the post list comes back empty.
                mCommunityHeadAdapter.refreshData(communityListEntity.getNews(), communityListEntity.isGame_follow());
            }
            if (communityListEntity != null && communityListEntity.getList() != null && !communityListEntity.getList().isEmpty()) {
                setLoadMoreEnabled(true);
                mCommunityPageItemAdapter.refreshList(communityListEntity.getList(), getCommunityClassify().getType());
                mCommunityPageItemAdapter.togglePageState(CommunityPageItemAdapter.CommunityItemPageState.NORMAL);

            } else {
                // An empty refresh keeps any posts already shown in the normal state; with nothing
                // shown, the list goes to the empty placeholder and load-more is turned off.
                if (mCommunityPageItemAdapter.getDataList().isEmpty()) {
                    setLoadMoreEnabled(false);
                    mCommunityPageItemAdapter.togglePageState(CommunityPageItemAdapter.CommunityItemPageState.NONE);

                } else {
                    setLoadMoreEnabled(true);
                    mCommunityPageItemAdapter.togglePageState(CommunityPageItemAdapter.CommunityItemPageState.NORMAL);
                }
            }

        } else {
            if (communityListEntity != null && communityListEntity.getList() != null && !communityListEntity.getList().isEmpty()) {
                // The false flag adds the new posts after the existing ones instead of replacing
                // them.
                mCommunityPageItemAdapter.refreshList(false, communityListEntity.getList(), getCommunityClassify().getType());

            } else {
                mCurrentPage--;
            }
            mCommunityPageItemAdapter.togglePageState(CommunityPageItemAdapter.CommunityItemPageState.NORMAL);
        }
        // Both indicators are ended on every path that gets past the guard, whether or not data
        // arrived.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onQueryErrorCallback(boolean isRefresh) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LogUtils.i("#######----->onQueryError~~");
        // The error placeholder is shown only when a refresh fails with nothing on screen; a
        // failed load-more keeps the rows already shown.
        if (isRefresh && mCommunityPageItemAdapter.getDataList().isEmpty()) {
            mCommunityPageItemAdapter.togglePageState(CommunityPageItemAdapter.CommunityItemPageState.ERROR);
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onFollowStatusCallback(BaseEntity<Boolean> baseEntity, CommunityFollowLayout.FollowBehavior followBehavior) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Passes true when the request was an unfollow and false for a follow.
        mCommunityHeadAdapter.toggleFollowStatus(followBehavior == CommunityFollowLayout.FollowBehavior.UN_FOLLOW);
    }

    @Override
    public void onFollowStatusFailedCallback(BaseEntity<Boolean> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
    }

    @Override
    public void onPraisePostsCallback(BaseEntity<Boolean> baseEntity, int position) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Updates the praised row at the position carried through the request, using the data
        // returned.
        mCommunityPageItemAdapter.refreshList(position, baseEntity.getData());
    }

    @Override
    public void onPraisePostsFailedCallback(BaseEntity<Boolean> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
    }

    @Override
    public void onRefreshItemStatusCallback(BaseEntity<HomeInfoRefreshEntity> data, int position) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Applies the refreshed status to the row whose position was sent with refreshItemStatus.
        mCommunityPageItemAdapter.refreshItemStatus(position, data.getData());
    }

    @Override
    public void onRefreshItemStatusFailedCallback(BaseEntity<HomeInfoRefreshEntity> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }
}
