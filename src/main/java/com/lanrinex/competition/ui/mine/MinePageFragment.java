/*
 * Runs the "mine" tab: it shows the logged-in user's name and avatar and pages through that user's
 * posts. onInitialized builds the list and the pull-to-refresh handlers, and _lazyLoad starts the
 * first query. Each request goes through mAgencyPresenter, and its result comes back through a
 * View callback that sets the adapter's page state (LOADING, EMPTY, ERROR or NORMAL) and stops the
 * refresh spinners. EventBus handlers react to login switches, profile edits, deleted posts and
 * changed posts. Changing the avatar is a chain of steps: AvatarChoseCallEvent, the picker,
 * onActivityResult, the upload, onUploadCallback, startUpdateAccountName, then onUpdateCallback.
 */
package com.lanrinex.competition.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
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
import com.lanrinex.competition.callback.IProxyMineHeaderActionCallback;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.entity.home.HomeInfoRefreshEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.event.action.SwitchLoginStatusEvent;
import com.lanrinex.competition.event.home.RefreshItemEvent;
import com.lanrinex.competition.event.mine.AvatarChoseCallEvent;
import com.lanrinex.competition.event.mine.MineAvaClickEvent;
import com.lanrinex.competition.event.mine.PersonalInfoRefreshEvent;
import com.lanrinex.competition.event.mine.UserPostRefreshEvent;
import com.lanrinex.competition.mvp.contract.UserPagePostListContract;
import com.lanrinex.competition.mvp.model.user.UserPagePostListModelImpl;
import com.lanrinex.competition.mvp.presenter.user.UserPagePostListPresenterImpl;
import com.lanrinex.competition.rv.adapter.user.UserPageAdapter;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.base.BaseLazyXFragment;
import com.lanrinex.competition.ui.home.PostDetailActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.img.AvatarUtils;
import com.lanrinex.competition.widget.TyClickLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePageFragment extends BaseLazyXFragment<UserPagePostListPresenterImpl, UserPagePostListModelImpl> implements UserPagePostListContract.View {

    @BindView(R.id.layout_title)
    LinearLayout                mLayoutTitle;
    @BindView(R.id.img_user_avatar)
    RoundedImageView            mImgAvatar;
    @BindView(R.id.txt_user_name)
    EmojiAppCompatTextView      mTxtUserName;
    @BindView(R.id.layout_setting)
    TyClickLayout               mLayoutSetting;
    @BindView(R.id.recycler_view)
    RecyclerView                mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout          mRefreshLayout;

    /**
     * Holds the image paths from the latest pick; onActivityResult clears it and refills it before
     * each upload.
     */
    private List<String>        mAvatarList;
    private UserPageAdapter     mPageAdapter;

    /**
     * Passed to the image picker in onSubscribeStartAvatarChose and matched in onActivityResult to
     * recognise the avatar pick.
     */
    public static final int REQUEST_CODE_UPDATE_AVATAR = 1003;

    public static MinePageFragment getInstance() {
        return new MinePageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mine_page;
    }

    @Override
    protected void onInitialized(Bundle savedInstanceState, Bundle arguments) {
        // initRecyclerView must run first because it creates mPageAdapter, which the refresh
        // listeners and _lazyLoad read.
        initRecyclerView();
        initRefresh();
        initTitleInfo();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void _lazyLoad() {
        super._lazyLoad();

        // Load-more stays off until a refresh returns at least one post; onPostListCallback turns
        // it back on only in that case.
        setLoadMoreEnabled(false);
        mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.LOADING);
        queryPostList(true); // 进行远程调用
    }

    private void initBg() {

    }

    /**
     * Runs only when logged in, so a logged-out state leaves whatever name and avatar were shown
     * before; the default avatar covers both loading and a failed image load.
     */
    private void initTitleInfo() {
        if (TYApplication.getInstance().isLogin()) {
            mTxtUserName.setText(TYApplication.getInstance().getUserEntity()
                    .getNickname()); // 设置用户名称
            Glide.with(getContext())
                    .load(TYApplication.getInstance().getUserEntity()
                            .getAvatar())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_avatar_default) // 占位
                            .error(R.mipmap.ic_avatar_default) // 错误
                            .centerCrop()
                    ).into(mImgAvatar);
        }
    }

    private void shouldShowTitleBar(boolean isShow) {
        // INVISIBLE rather than GONE keeps the title bar's space, so showing and hiding it does
        // not shift the list.
        mLayoutTitle.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    private void initRecyclerView() {
        mAvatarList = new ArrayList<>();
        mPageAdapter = new UserPageAdapter(getContext(), true, getFragmentManager());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mPageAdapter);
        mRecyclerView.setItemAnimator(null); // 去动画
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition(); // 找出第一个可见的条目
                    LogUtils.i("###--->" + firstVisibleItemPosition);
                    // The title bar appears once the first row scrolls out of view: position 0
                    // hides it and position 1 or higher shows it.
                    shouldShowTitleBar(firstVisibleItemPosition > 0);
                }
            }
        });

        mLayoutSetting.setProxyClickLayoutCallback(v -> {
            SettingActivity.start(getActivity());
        });

        // Header actions; the info, collect and history actions return early when the activity is
        // gone or finishing.
        mPageAdapter.setIProxyMineHeaderActionCallback(new IProxyMineHeaderActionCallback() {
            @Override
            public void onClickAvatar() {
                // 通过EventBus通知头像点击
                EventBus.getDefault().post(MineAvaClickEvent.actionByClickAvatar(TYApplication.getInstance()
                        .getUserEntity()
                        .getAvatar()));
            }

            @Override
            public void onClickInfo() {
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                PersonalInfoActivity.start(getActivity());
            }

            @Override
            public void onClickRelation() {
                MineRelationActivity.start(getActivity(), true, TYApplication.getInstance()
                        .getUserEntity()
                        .getAccountid());
            }

            @Override
            public void onClickCollect() {
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                MineCollectActivity.start(getActivity());
            }

            @Override
            public void onClickHistory() {
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                startActivity(new Intent(getActivity(), MineHistoryActivity.class));
            }
        });

        // The click is handled by page state: on an ERROR or EMPTY page, a tap acts as a retry
        // from offset 0; on a NORMAL page it is routed by the id of the clicked view; on a LOADING
        // page it does nothing.
        mPageAdapter.setIProxyOnItemClickListener((position, view, item) -> {
            switch (mPageAdapter.getPageStatus()) {
                case ERROR:
                case EMPTY:
                    mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.LOADING);
                    queryPostList(true); // 进行远程调用
                    break;
                case NORMAL:
                    if (view.getId() == R.id.layout_praise) { // 点赞
                        if (TYApplication.getInstance().isLogin()) {
                            // Sends the fixed status 1 and the row position, so
                            // onPraisePostsCallback can update the same row.
                            mAgencyPresenter.handlePraisePosts(
                                    buildDialog(R.string.hint_submit, false, false),
                                    TYApplication.getInstance()
                                            .getUserEntity()
                                            .getAccountid(), // 用户ID
                                    1, // 状态
                                    mPageAdapter.getPostList()
                                            .get(position)
                                            .getId(), position); // 动态ID
                        } else {
                            LoginActivity.start(getActivity());
                        }
                    } else if (view.getId() == R.id.layout_comment) { // 打开动态详情
                        // 打开评论
                        PostDetailActivity.startActivity(getActivity(),
                                mPageAdapter.getPostList()
                                        .get(position)
                                        .getId(), // 动态ID
                                position, // 点击条目的位置信息
                                true);
                    } else if (view.getId() == R.id.layout_place) {

                    } else {
                        // Any other view in the row opens the post detail, passing the position so
                        // a later RefreshItemEvent can target this row.
                        PostDetailActivity.startActivity(getActivity(), // 查看动态详情
                                mPageAdapter.getPostList()
                                        .get(position)
                                        .getId(), // 动态ID
                                position); // 点击条目的位置信息
                    }
                    break;
            }
        });
    }

    private void initRefresh() {
        // A pull-down reloads from offset 0, and a pull-up continues from the current list size;
        // see queryPostList.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            queryPostList(true);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            queryPostList(false);
        });
    }

    private void setLoadMoreEnabled(boolean allowLoadMore) {
        mRefreshLayout.setEnableLoadMore(allowLoadMore);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubScribeToRefreshItemEvent(RefreshItemEvent msg) {
        // 只刷新本列表中该位置确是这条帖子的行（其他列表打开的详情页也发此事件）
        int position = msg.getEventArgs().getPosition();
        // Other lists also post this event, so it is handled only when the position is in range
        // and the post at that position has the same id. For example, position 3 with two posts
        // loaded is ignored.
        if (position >= 0 && position < mPageAdapter.getPostList().size()
                && TextUtils.equals(mPageAdapter.getPostList().get(position).getId(), msg.getEventArgs().getId())) {
            refreshItem(msg.getEventArgs().getId(), position);
        }
    }

    private void refreshItem(String id, int itemPosition) {
        // The result returns through onRefreshItemStatusCallback with the same itemPosition.
        mAgencyPresenter.refreshItemStatus(
                id,
                String.valueOf(1), // 类型
                itemPosition // 条目位置
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStartAvatarChose(AvatarChoseCallEvent event) {
        if (event == null)
            return;

        // Asks for one image; the picked paths come back through onActivityResult under
        // REQUEST_CODE_UPDATE_AVATAR.
        AvatarUtils.chosePic(this, 1, MinePageFragment.REQUEST_CODE_UPDATE_AVATAR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribePostDelEvent(UserPostRefreshEvent event) {
        if (event == null)
            return;

        // After a post is deleted, the whole list is reloaded from offset 0 instead of removing a
        // single row.
        queryPostList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeUpdatedLoginStatus(SwitchLoginStatusEvent event) {
        if (event == null)
            return;

        // 重新选择用户登录后,根据登录状态刷新页面信息
        LogUtils.i("###Begin refresh Mine page~~");
        // When logged in, any spinner still running is stopped before the header is redrawn and
        // the list is reloaded; when logged out, the adapter's data is cleared and redrawn.
        if (TYApplication.getInstance().isLogin()) {
            mRefreshLayout.finishRefresh(); // 结束下拉刷新
            mRefreshLayout.finishLoadMore(); // 结束上拉加载更多
            initTitleInfo(); // 初始化标题信息
            queryPostList(true); // 进行远程调用
        } else {
            // 重置列表信息
            mPageAdapter.resetDataSet(); // 重置数据集合
            mPageAdapter.notifyDataSetChanged(); // 更新UI
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeRefreshInfo(PersonalInfoRefreshEvent event) {
        if (event == null)
            return;

        initTitleInfo();
        // autoRefresh plays the pull-down animation and fires the refresh listener from
        // initRefresh, which calls queryPostList(true).
        mRefreshLayout.autoRefresh(); // 自动刷新列表
    }

    /**
     * The offset is 0 for a refresh and the current post count for load-more, so with 20 posts
     * loaded the next request starts at 20. The account id comes from the application's current
     * user entity.
     */
    private void queryPostList(boolean isRefresh) {
        mAgencyPresenter.queryPostList(
                TYApplication.getInstance()
                        .getUserEntity()
                        .getAccountid(),
                isRefresh ? 0 : mPageAdapter.getPostList().size(),
                isRefresh);
    }

    /**
     * For a refresh, data passed with the refresh flag sets the page state from the list that
     * results. Null data keeps the old rows when the adapter already has a user and posts, and
     * shows EMPTY otherwise. For load-more, the data is appended with the flag false and the page
     * state is left as it is. In every case both spinners are stopped at the end.
     */
    @Override
    public void onPostListCallback(boolean isRefresh, BaseEntity<UserEntity> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (isRefresh) {
            if (baseEntity.getData() == null) { // 数据集为空
                if (mPageAdapter.getUserEntity() != null && !mPageAdapter.getPostList()
                        .isEmpty()) { // 原先有数据,就正常显示数据
                    setLoadMoreEnabled(true);
                    mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.NORMAL);
                } else {
                    setLoadMoreEnabled(false);
                    mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.EMPTY); // 空页面
                }
            } else {
                mPageAdapter.refreshData(true, baseEntity.getData());
                if (mPageAdapter.getPostList()
                        .isEmpty()) { // 此刻检测adapter状态
                    setLoadMoreEnabled(false);
                    mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.EMPTY); // 空页面
                } else {
                    setLoadMoreEnabled(true);
                    mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.NORMAL);
                }
            }
        } else {
            mPageAdapter.refreshData(false, baseEntity.getData());
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onPostListFailedCallback(boolean isRefresh, BaseEntity<UserEntity> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (isRefresh) {
            if (mPageAdapter.getPostList()
                    .isEmpty()) {
                mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.ERROR);
            } else {
                mPageAdapter.togglePageState(UserPageAdapter.UserPageStatus.NORMAL); // 正常状态
            }
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onToggleFollowStatusCallback(int status, BaseEntity<RelationActionEntity> baseEntity) {

    }

    @Override
    public void onToggleFollowStatusFailedCallback(int status, BaseEntity<RelationActionEntity> baseEntity) {

    }

    /**
     * The success toast appears before the response is checked. Only the path of the first
     * returned file is used, and an empty path stops the chain. The profile update then sends the
     * current nickname and introduction with the new avatar URL, and its result arrives in
     * onUpdateCallback.
     */
    @Override
    public void onUploadCallback(BaseEntity<UploadImg> userData) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        showToast(getString(R.string.hint_update_avatar_success));
        LogUtils.i("################---->" + userData.toString());
        if (userData.getData() != null && userData.getData()
                .getFiles() != null && !userData.getData()
                .getFiles()
                .isEmpty()) { // 找到url链
            String avatarUrl = userData.getData()
                    .getFiles()
                    .get(0)
                    .getPath();
            if (TextUtils.isEmpty(avatarUrl))
                return;

            mAgencyPresenter.startUpdateAccountName(
                    buildDialog(R.string.hint_submit, false, false), // 加载框
                    TYApplication.getInstance()
                            .getUserEntity()
                            .getNickname(), // 当前昵称
                    avatarUrl, // 图片地址
                    TYApplication.getInstance()
                            .getUserEntity()
                            .getIntroduction(), // 简介
                    null);
        }
    }

    @Override
    public void onUploadFailedCallback(BaseEntity<UploadImg> userData) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
    }

    /**
     * Writes the new avatar into the in-memory user entity and saves it with DbHelper, then calls
     * updateUser on the application. The header is then redrawn and the list reloaded from offset
     * 0.
     */
    @Override
    public void onUpdateCallback(String avatar, BaseEntity<String> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // 更新用户头像到数据库中
        UserEntity newEntity = TYApplication.getInstance().getUserEntity();
        newEntity.setAvatar(avatar);
        DbHelper.getInstance().updateUser(newEntity);
        TYApplication.getInstance().updateUser();

        initTitleInfo(); // 标题栏的头像也换成新的
        queryPostList(true);
    }

    @Override
    public void onUpdateFailedCallback(BaseEntity<String> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
    }

    @Override
    public void onPraisePostsCallback(BaseEntity<Boolean> baseEntity, int clickPosition) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        mPageAdapter.refreshList(clickPosition, baseEntity.getData());
    }

    @Override
    public void onPraisePostsFailedCallback(BaseEntity<Boolean> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
    }

    @Override
    public void onRefreshItemStatusCallback(BaseEntity<HomeInfoRefreshEntity> data, int itemPosition) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        mPageAdapter.refreshItemStatus(itemPosition, data.getData());
    }

    @Override
    public void onRefreshItemStatusFailedCallback(BaseEntity<HomeInfoRefreshEntity> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void onPreExecute() {

    }

    /**
     * Only a RESULT_OK with an intent is handled. The picked paths are read from the "result"
     * extra, and only the first one is checked: empty paths and GIFs are rejected. The check
     * ignores case and trailing spaces, so "Photo.GIF " becomes "photo.gif" and is refused. All
     * paths are then copied into mAvatarList. AvatarUtils.uploadImg is given type "1", and its
     * callback passes the prepared list to the presenter, which reports back in onUploadCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != AppCompatActivity.RESULT_OK || data == null)
            return;

        if (requestCode == MinePageFragment.REQUEST_CODE_UPDATE_AVATAR) {
            List<String> avatarList = data.getStringArrayListExtra("result");
            if (avatarList == null || avatarList.isEmpty())
                return;

            if (TextUtils.isEmpty(avatarList.get(0)) || avatarList.get(0)
                    .toLowerCase()
                    .trim()
                    .endsWith(".gif")) {
                showToast(getString(R.string.hint_pic_format_invalid));
                return;
            }

            mAvatarList.clear();
            mAvatarList.addAll(avatarList);
            if (!mAvatarList.isEmpty()) {
                // 进行图片上传逻辑
                AvatarUtils.uploadImg(
                        mAvatarList,
                        getActivity(),
                        String.valueOf(1),
                        (list -> {
                            // 利用生成的数据集合进行数据更新
                            mAgencyPresenter.uploadImg(
                                    buildDialog(R.string.hint_submit, false, false),
                                    list);
                        })
                );
            }
        }
    }

}
