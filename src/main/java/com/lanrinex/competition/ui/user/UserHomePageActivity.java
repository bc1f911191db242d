/*
 * Shows one user's home page. The account id comes from the launching intent, and the presenter
 * loads that user's profile and posts page by page into UserPageAdapter. Results come back through
 * the contract View callbacks, which switch the adapter between LOADING, EMPTY, ERROR and NORMAL
 * and turn load-more on or off. Header actions and item taps lead to following, praising, post
 * detail and relation lists, with a login check first where needed. EventBus events either reload
 * the list from the start or re-fetch the status of one post.
 */
package com.lanrinex.competition.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.callback.IProxyUserHeaderActionCallback;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.event.home.RefreshItemEvent;
import com.lanrinex.competition.event.mine.UserPostRefreshEvent;
import com.lanrinex.competition.mvp.contract.UserPagePostListContract;
import com.lanrinex.competition.mvp.model.user.UserPagePostListModelImpl;
import com.lanrinex.competition.mvp.presenter.user.UserPagePostListPresenterImpl;
import com.lanrinex.competition.rv.adapter.BaseClickableRecyclerAdapter;
import com.lanrinex.competition.rv.adapter.user.UserPageAdapter;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.ui.home.PostDetailActivity;
import com.lanrinex.competition.ui.mine.MineRelationActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.TyClickLayout;
import com.lanrinex.competition.widget.dialog.HeadImageViewDialog;

import im.nim.uikit.api.NimUIKit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 用户主页
 */
public class UserHomePageActivity extends BaseSubActivity<UserPagePostListPresenterImpl, UserPagePostListModelImpl> implements UserPagePostListContract.View {
    private static final String KEY_ACCOUNT_ID = "accountId";

    @BindView(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @BindView(R.id.img_user_avatar)
    RoundedImageView mImgAvatar;
    @BindView(R.id.txt_user_name)
    EmojiAppCompatTextView mTxtUserName;
    @BindView(R.id.layout_back)
    TyClickLayout mLayoutBack;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.layout_to_chat)
    TyClickLayout mLayoutToChat;
    @BindView(R.id.layout_chat_root)
    RelativeLayout mLayoutChatRoot;

    private UserPageAdapter mPageAdapter;
    /**
     * Account whose page is shown, set once in onInitialized and used for every query, the chat
     * button and the self-account check.
     */
    private String mAccountId;

    /**
     * The id goes into the intent extras under KEY_ACCOUNT_ID, where onInitialized reads it back.
     */
    public static void start(Context context, String accountId) {
        Intent intent = new Intent(context, UserHomePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACCOUNT_ID, accountId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home_page;
    }

    @Override
    protected void onInitialized(Bundle instance, Bundle intentBundles) {
        mAccountId = intentBundles.getString(KEY_ACCOUNT_ID);
        // With no account id, setup stops here, so no adapter, refresh handlers or listeners exist
        // and no query is ever sent.
        if (TextUtils.isEmpty(mAccountId)) {
            LogUtils.i("#Params has occur or~");
            return;
        }
        LogUtils.i("###Account Id= " + mAccountId);

        initRecyclerView();
        initRefresh();
        initListener();
    }

    /**
     * Fills the title bar from the loaded user. Glide shows the default avatar while loading and
     * on error, and null data leaves the previous title as it was.
     */
    private void initTitleInfo(UserEntity data) {
        if (data == null) {
            return;
        }
        mTxtUserName.setText(data.getNickname());
        Glide.with(this)
                .load(data.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_avatar_default)
                        .error(R.mipmap.ic_avatar_default)
                        .centerCrop())
                .into(mImgAvatar);
    }

    //是否要显示Title信息
    private void shouldShowTitleBar(boolean shouldShow) {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout below does not jump when
        // it toggles.
        mLayoutTitle.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    private void initRecyclerView() {
        mPageAdapter = new UserPageAdapter(this, false, getSupportFragmentManager());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mPageAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //获取第一屏显示的View index
                    int firstPosition = llm.findFirstVisibleItemPosition();
                    LogUtils.i("###--->" + firstPosition);
                    // The title bar shows once the first row has scrolled off. For example,
                    // position 0 hides it and position 1 or more shows it.
                    shouldShowTitleBar(firstPosition > 0);
                }
            }
        });

        //注册回调
        mPageAdapter.setIProxyUserHeaderActionCallback(new IProxyUserHeaderActionCallback() {
            @Override
            public void onViewHeadImg(String imgUrl) {
                HeadImageViewDialog.getInstance(imgUrl, true).show(getSupportFragmentManager(), "HeadImageView");
            }

            @Override
            public void startFollow() {
                if (!TYApplication.getInstance().isLogin()) {
                    LoginActivity.start(UserHomePageActivity.this);
                    return;
                }
                // Without a loaded user or relation the tap is ignored, because the request needs
                // the current relation status.
                if (mPageAdapter.getUserEntity() == null || mPageAdapter.getUserEntity().getRelation() == null) {
                    return;
                }
                // The last argument is 1 when relation_status is "0" or "2" and 2 for any other
                // value. On success onToggleFollowStatusCallback reloads the whole page to show
                // the new status.
                mAgencyPresenter.toggleFollowStatus(
                        buildDialog(R.string.hint_submit, false, false),
                        TYApplication.getInstance().getUserEntity().getAccountid(),
                        mPageAdapter.getUserEntity().getAccountid(),
                        (TextUtils.equals(mPageAdapter.getUserEntity().getRelation().getRelation_status(), String.valueOf(0))
                                || TextUtils.equals(mPageAdapter.getUserEntity().getRelation().getRelation_status(), String.valueOf(2))) ? 1 : 2
                );
            }

            @Override
            public void onClickFans() {
                MineRelationActivity.start(UserHomePageActivity.this, isSelfAccount(), mAccountId);
            }

            @Override
            public void onClickFollow() {
                MineRelationActivity.start(UserHomePageActivity.this, isSelfAccount(), mAccountId, true);
            }
        });

        //Item点击事件
        mPageAdapter.setIProxyOnItemClickListener(new BaseClickableRecyclerAdapter.IProxyOnItemClickListener<UserEntity.PostsBean>() {
            @Override
            public void onItemClick(int position, View view, UserEntity.PostsBean bean) {
                // While the adapter shows the empty or error page, any tap acts as a retry: it
                // switches to LOADING and refreshes from the start.
                switch (mPageAdapter.getPageStatus()) {
                    case EMPTY:
                    case ERROR:
                        mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.LOADING);
                        queryPostList(true);
                        break;
                    case NORMAL:
                        if (view.getId() == R.id.layout_praise) {
                            if (TYApplication.getInstance().isLogin()) {
                                // Praising needs a logged-in user. The row position goes along so
                                // that onPraisePostsCallback can update only that row.
                                mAgencyPresenter.handlePraisePosts(buildDialog(R.string.hint_submit, false, false), TYApplication.getInstance().getUserEntity().getAccountid(), 1, mPageAdapter.getPostList().get(position).getId(), position);
                            } else {
                                LoginActivity.start(UserHomePageActivity.this);
                            }
                        } else if (view.getId() == R.id.layout_comment) {
                            // A tap on the comment area opens the detail page with the extra true
                            // flag; any other tap opens it plainly.
                            PostDetailActivity.startActivity(UserHomePageActivity.this, mPageAdapter.getPostList().get(position).getId(), position, true);
                        } else {
                            PostDetailActivity.startActivity(UserHomePageActivity.this, mPageAdapter.getPostList().get(position).getId(), position);
                        }
                        break;
                }
            }
        });
    }

    private void initRefresh() {
        // Pull-to-refresh queries from offset 0, and load-more queries from the current list size.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> queryPostList(true));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> queryPostList(false));
        // Posted so it runs after the layout is attached: load-more stays off until the first
        // result arrives, and the loading page shows during the first query.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                setLoadMoreEnabled(false);
                mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.LOADING);
                queryPostList(true);
            }
        });
    }

    private void initListener() {
        mLayoutBack.setProxyClickLayoutCallback(view -> finish());
        mLayoutToChat.setProxyClickLayoutCallback(view -> {
            if (TextUtils.isEmpty(mAccountId)) {
                LogUtils.i("##Object Account Id is null.");
                return;
            }
            // Chat is refused on one's own page, though the chat bar is also hidden there by
            // showChatRoot.
            if (TextUtils.equals(mAccountId, TYApplication.getInstance().getUserEntity().getAccountid())) {
                showToast("不能和自己聊天~");
                return;
            }

            //打开聊天页面
            NimUIKit.startP2PSession(this, mAccountId);
        });
    }

    /**
     * Any non-null event reloads the list from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribePostDelEvent(UserPostRefreshEvent msg) {
        if (msg == null) {
            return;
        }
        queryPostList(true);
    }

    private boolean isSelfAccount() {
        // False when no account id is set, even though TextUtils.equals would treat two empty ids
        // as equal.
        return !TextUtils.isEmpty(mAccountId) && TextUtils.equals(mAccountId, TYApplication.getInstance().getUserEntity().getAccountid());
    }

    //显示或隐藏底部操作栏
    private void showChatRoot() {
        mLayoutChatRoot.setVisibility(isSelfAccount() ? View.GONE : View.VISIBLE);
    }

    //文章详情的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubScribeToRefreshItemEvent(RefreshItemEvent msg) {
        // 只刷新本列表中该位置确是这条帖子的行（其他列表打开的详情页也发此事件）
        int position = msg.getEventArgs().getPosition();
        // The null check covers the case where onInitialized returned early and no adapter was
        // created.
        if (mPageAdapter != null && position >= 0 && position < mPageAdapter.getPostList().size()
                && TextUtils.equals(mPageAdapter.getPostList().get(position).getId(), msg.getEventArgs().getId())) {
            refreshItem(msg.getEventArgs().getId(), position);
        }
    }

    //通知当前的Item更新对应的数据
    private void refreshItem(String postId, int position) {
        // Asks the presenter for the post's current status with type "1"; the reply lands in
        // onRefreshItemStatusCallback at the same position.
        mAgencyPresenter.refreshItemStatus(postId, String.valueOf(1), position);
    }

    private void queryPostList(boolean isRefresh) {
        // The offset for load-more is the number of posts already held. For example, with 20
        // loaded it asks from offset 20.
        mAgencyPresenter.queryPostList(mAccountId, isRefresh ? 0 : mPageAdapter.getPostList().size(), isRefresh);
    }

    //设置是否允许加载更多
    private void setLoadMoreEnabled(boolean allowLoadMore) {
        mRefreshLayout.setEnableLoadMore(allowLoadMore);
    }

    @Override
    public void onPostListCallback(boolean isRefresh, BaseEntity<UserEntity> data) {
        // Results may arrive after the activity has started finishing, and then they are dropped.
        if (isFinishing()) {
            return;
        }
        if (isRefresh) {
            // A refresh with no data keeps any posts already shown. The state falls to EMPTY only
            // when the list is empty, and load-more is enabled only when the list has posts.
            if (data.getData() == null) {
                if (mPageAdapter.getPostList().isEmpty()) {
                    setLoadMoreEnabled(false);
                    mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.EMPTY);
                } else {
                    setLoadMoreEnabled(true);
                    mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.NORMAL);
                }
            } else {
                initTitleInfo(data.getData());
                // The adapter data is replaced first, so the EMPTY or NORMAL choice below is based
                // on the new list size.
                mPageAdapter.refreshData(true, data.getData());
                if (mPageAdapter.getPostList().isEmpty()) {
                    setLoadMoreEnabled(false);
                    mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.EMPTY);
                } else {
                    setLoadMoreEnabled(true);
                    mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.NORMAL);
                }
            }
            // Runs after each refresh, so the chat bar matches whether this page is the user's
            // own.
            showChatRoot();
        } else {
            // Load-more hands the new page to the adapter to add, whether or not it holds data.
            mPageAdapter.refreshData(false, data.getData());
        }
        // Both calls run because the same callback serves the refresh and the load-more gestures.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onPostListFailedCallback(boolean isRefresh, BaseEntity<UserEntity> data) {
        if (isFinishing()) {
            return;
        }
        // A failed refresh shows ERROR only when nothing is on screen; posts already loaded stay
        // visible under NORMAL. A failed load-more only stops the spinner.
        if (isRefresh) {
            if (mPageAdapter.getPostList().isEmpty()) {
                mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.ERROR);
            } else {
                mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.NORMAL);
            }
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onToggleFollowStatusCallback(int type, BaseEntity<RelationActionEntity> data) {
        // Any successful toggle reloads from the start, whatever the type, so the header shows the
        // relation the server now holds.
        queryPostList(true);
    }

    @Override
    public void onToggleFollowStatusFailedCallback(int type, BaseEntity<RelationActionEntity> data) {

    }

    @Override
    public void onUploadCallback(BaseEntity<UploadImg> data) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onUploadFailedCallback(BaseEntity<UploadImg> data) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onUpdateCallback(String newAvatar, BaseEntity<String> data) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onUpdateFailedCallback(BaseEntity<String> data) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onPraisePostsCallback(BaseEntity<Boolean> data, int position) {
        if (isFinishing()) {
            return;
        }
        // Updates only the row at the position sent with the praise request, using the returned
        // flag.
        mPageAdapter.refreshList(position, data.getData());
    }

    @Override
    public void onPraisePostsFailedCallback(BaseEntity<Boolean> data) {
        if (isFinishing()) {
            return;
        }

    }

    @Override
    public void onRefreshItemStatusCallback(BaseEntity<HomeInfoRefreshEntity> data, int position) {
        if (isFinishing()) {
            return;
        }
        // Applies the fetched status to the row at the position sent with refreshItem.
        mPageAdapter.refreshItemStatus(position, data.getData());
    }

    @Override
    public void onRefreshItemStatusFailedCallback(BaseEntity<HomeInfoRefreshEntity> data) {
        if (isFinishing()) {
            return;
        }

    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }
}
