/*
 * Shows a paged list of one account's fans, with the presenter fetching each page and the base
 * sub-list class drawing the rows. Two values from the start bundle decide whose list is queried
 * and whether tapping a row opens a user page. Resume, pull-to-refresh and load-more all go
 * through queryFansList. The presenter's success and error callbacks hand rows or the failure to
 * the base class. A FansFollowStatusEvent for a row held here starts a follow toggle, sometimes
 * after a confirm dialog. The toggle result rewrites that row and posts a MineRelationMutualEvent.
 */
package com.lanrinex.competition.ui.mine.relation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.core.alias.BundleAlias;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.event.mine.FansFollowStatusEvent;
import com.lanrinex.competition.event.mine.MineRelationMutualEvent;
import com.lanrinex.competition.mvp.contract.MyFansContract;
import com.lanrinex.competition.mvp.model.MyFansModelImpl;
import com.lanrinex.competition.mvp.presenter.MyFansPresenterImpl;
import com.lanrinex.competition.rv.vh.mine.MineFansHolder;
import com.lanrinex.competition.ui.base.BaseSubListFragment;
import com.lanrinex.competition.ui.user.UserHomePageActivity;
import com.lanrinex.competition.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：我的粉丝视图层
 */
public class MyFansFragment extends BaseSubListFragment<MyFansPresenterImpl, MyFansModelImpl, MineFansEntity, MineFansEntity.FansBean.ListBean> implements MyFansContract.View {

    /*是否是查看自己*/
    protected boolean mIsMySelf;
    /*搜索当前用户的accountId*/
    protected String mAccountId;

    /**
     * @return 是否绑定事件
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void onInitialized(Bundle savedInstanceState, Bundle intentBundles) {
        super.onInitialized(savedInstanceState, intentBundles);

        // Bundle.getBoolean gives false when the key is absent, so a missing flag means rows do
        // not open a user page. In that case the empty hint is left alone too. mAccountId is null
        // when its key is absent, and it goes to the presenter as it is.
        mIsMySelf = intentBundles.getBoolean(BundleAlias.Alias_Relation_Key);
        mAccountId = intentBundles.getString(BundleAlias.Alias_Relation_Id_Key);

        // Only the own-list view replaces the empty-list hint; any other account keeps whatever
        // hint mProgressLayout already had.
        if (mIsMySelf)
            mProgressLayout.setNoneHint(getString(R.string.hint_none_mine_relation_or_fans));

    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);

        // With no item animator, notifyItemChanged after a follow toggle redraws that row in place
        // without the default change cross-fade.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onItemClick(View view, int position) {

        // Taps only navigate when viewing one's own fans, otherwise they are ignored. position
        // indexes getDataList directly, so it must match the adapter position.
        if (mIsMySelf)
            UserHomePageActivity.start(getActivity(), getDataList().get(position).getAccountid());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("#####fans onResume");
        mCurrentPage = 1; // 刷新从第一页开始，不接在已加载的页后面
        // This runs on every resume, not just the first one, so coming back to this screen reloads
        // page 1 as a refresh.
        queryFansList(true, 1);
    }

    @Override
    public boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected int getEmptyPageId() {
        return R.layout.default_none_fans_layout;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public Class[] getTargetClass() {
        return new Class[]{MineFansHolder.class};
    }

    @Override
    public void _onRefresh(SmartRefreshLayout smartRefreshLayout, int lastPage) {
        queryFansList(true, lastPage);
    }

    @Override
    public void _onLoadMore(SmartRefreshLayout smartRefreshLayout, int lastPage) {
        // Passing false lets onQueryFansListCallback forward a missing list to _handleSuccess
        // instead of returning early.
        queryFansList(false, lastPage);
    }

    /**
     * description：查询我粉丝列表
     */
    private void queryFansList(boolean isRefresh, int lastPage) {
        // Refresh, load-more and resume all funnel here, and the account is always the one read
        // from the start bundle.
        mAgencyPresenter.queryFansList(isRefresh, mAccountId, lastPage);
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onQueryFansListCallback(boolean isRefresh, BaseEntity<MineFansEntity> baseEntity) {
        // A response can arrive after the screen has gone; returning here keeps it from touching
        // views of a finished or detached activity.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // On a refresh, a missing data or fans object returns before _handleSuccess, so the rows
        // already shown stay as they are.
        if (isRefresh && (baseEntity.getData() == null || baseEntity.getData().getFans() == null))
            return;

        // On load-more the same missing objects become a null list. For example, isRefresh false
        // with getFans() null ends in _handleSuccess(null).
        _handleSuccess(baseEntity.getData() == null || baseEntity.getData().getFans() == null ? null :
                baseEntity.getData().getFans().getList());
    }

    @Override
    public void onQueryFansListErrorCallback(BaseEntity<MineFansEntity> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        _handleFailure(baseEntity);
    }

    @Override
    public void onToggleFollowStatusCallback(int requestCode, BaseEntity<RelationActionEntity> baseEntity, int position) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // The numeric relation_status is stored as text, so 3 becomes "3", the form showHintDialog
        // compares on the next tap. position is the value showHintDialog handed to
        // toggleFollowStatus, so it must still point at the same row.
        getDataList().get(position).setRelation(String.valueOf(baseEntity.getData().getRelation_status()));
        getAdapter().notifyItemChanged(position);
        // Posts the refresh-focus action so any subscriber to MineRelationMutualEvent learns that
        // a relation changed.
        EventBus.getDefault().post(MineRelationMutualEvent.actionToRefreshFocus());
    }

    @Override
    public void onToggleFollowStatusFailedCallback(int requestCode, BaseEntity<RelationActionEntity> baseEntity, int position) {
        // On failure the row keeps its old relation value; only the activity check runs.
        if (getActivity() == null || getActivity().isFinishing())
            return;

    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFollowStatus(FansFollowStatusEvent event) {

        // 只有被点的行所在的列表应答（他人的粉丝列表打开时，我的粉丝列表也还在）
        if (event == null || event.getEventArgs() == null || !getDataList().contains(event.getEventArgs()))
            return;

        MineFansEntity.FansBean.ListBean listBean = event.getEventArgs();
        // Without an account id there is no one to follow or unfollow, so a toast is shown instead
        // of the dialog.
        if (listBean == null || TextUtils.isEmpty(listBean.getAccountid())) {
            showToast(getString(R.string.hint_user_info_has_error));
            return;
        }

        // The event's position, not an index looked up here, decides which row the toggle result
        // later updates.
        showHintDialog(listBean, event.getPosition());

    }

    /**
     * description：显示关注取关提示框
     */
    private void showHintDialog(MineFansEntity.FansBean.ListBean listBean, int position) {

        // A relation of "1" or "3" asks for confirmation first and sends action 2 only from the
        // positive button. Any other value, including null or empty, sends action 1 at once; for
        // example "2" skips the dialog and sends 1.
        if (TextUtils.equals(String.valueOf(1), listBean.getRelation()) || TextUtils.equals(String.valueOf(3), listBean.getRelation())) {
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .content(getString(R.string.txt_ensure_no_follow))
                    .positiveText(getString(R.string.txt_ensure))
                    .onPositive((materialDialog, which) -> {
                        // The request pairs the logged-in user's account id from the application
                        // with the row's account id. The result of buildDialog, made from the
                        // submit hint, goes along with it.
                        mAgencyPresenter.toggleFollowStatus(buildDialog(R.string.hint_submit, false, false),
                                TYApplication.getInstance().getUserEntity().getAccountid(),
                                listBean.getAccountid(), 2, position);
                    })
                    .cancelable(true)
                    .negativeText(getString(R.string.txt_cancel))
                    .onNegative((materialDialog, which) -> {
                        // Cancel only dismisses, so no request is sent and the row keeps its
                        // relation.
                        materialDialog.dismiss();
                    }).build();

            dialog.show();
        } else {
            mAgencyPresenter.toggleFollowStatus(buildDialog(R.string.hint_submit, false, false),
                    TYApplication.getInstance().getUserEntity().getAccountid(),
                    listBean.getAccountid(), 1, position);
        }
    }
}
