/*
 * Shows a paged list of relation entries for one account, fetched through the presenter's
 * queryFocusList and drawn by the base sub-list class. The start bundle supplies the account to
 * query and whether rows open a user page. Resume, pull-to-refresh and load-more all go through
 * queryFollowList, and the callbacks pass the rows or the failure to the base class. A
 * FocusFollowStatusEvent for a row in this list starts a follow toggle, confirmed first for some
 * relation values. The result updates that row and posts the refresh-fans action of
 * MineRelationMutualEvent.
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
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.event.mine.FocusFollowStatusEvent;
import com.lanrinex.competition.event.mine.MineRelationMutualEvent;
import com.lanrinex.competition.mvp.contract.MyFocusContract;
import com.lanrinex.competition.mvp.model.MyFocusModelImpl;
import com.lanrinex.competition.mvp.presenter.MyFocusPresenterImpl;
import com.lanrinex.competition.rv.vh.mine.MineFollowHolder;
import com.lanrinex.competition.ui.base.BaseSubListFragment;
import com.lanrinex.competition.ui.user.UserHomePageActivity;
import com.lanrinex.competition.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFollowFragment extends BaseSubListFragment<MyFocusPresenterImpl, MyFocusModelImpl, MineFocusEntity, MineFocusEntity.FocusBean.ListBean> implements MyFocusContract.View {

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

        // A missing boolean key reads as false, so the list then behaves as someone else's:
        // tapping does nothing and the empty hint is not replaced. A missing account key leaves
        // mAccountId null, and the query sends it anyway.
        mIsMySelf = intentBundles.getBoolean(BundleAlias.Alias_Relation_Key);
        mAccountId = intentBundles.getString(BundleAlias.Alias_Relation_Id_Key);

        // Only the own-list view sets its own empty-list hint on mProgressLayout.
        if (mIsMySelf)
            mProgressLayout.setNoneHint(getString(R.string.hint_none_mine_relation_or_focus));

    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);

        // Removing the item animator lets the notifyItemChanged in the toggle callback redraw the
        // row without the default change animation.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("#####Follow onResume");
        mCurrentPage = 1; // 刷新从第一页开始，不接在已加载的页后面
        // Every resume reloads page 1 as a refresh, so returning to the screen shows fresh rows.
        queryFollowList(true,1);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Navigation happens only for one's own list, and position must index getDataList the same
        // way the adapter does.
        if (mIsMySelf)
            UserHomePageActivity.start(getActivity(), getDataList().get(position).getAccountid());
    }

    @Override
    public boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected int getEmptyPageId() {
        return R.layout.default_none_follow_layout;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public Class[] getTargetClass() {
        return new Class[]{MineFollowHolder.class};
    }

    @Override
    public void _onRefresh(SmartRefreshLayout smartRefreshLayout, int lastPage) {
        queryFollowList(true,lastPage);
    }

    @Override
    public void _onLoadMore(SmartRefreshLayout smartRefreshLayout, int lastPage) {
        // false marks a load-more, so a missing focus object still reaches _handleSuccess as a
        // null list.
        queryFollowList(false,lastPage);
    }

    /**
     * description：查询我关注列表
     */
    private void queryFollowList(boolean isRefresh, int lastPage) {
        // Sends the refresh flag, the bundle's account, the fixed value 2 and the page, in the
        // order the presenter's queryFocusList takes them.
        mAgencyPresenter.queryFocusList(isRefresh, mAccountId, 2, lastPage);
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onQueryFocusListCallback(boolean isRefresh, int lastPage, BaseEntity<MineFocusEntity> baseEntity) {
        // A late response after the activity has finished or detached is dropped before it reaches
        // any view.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // A refresh whose data or focus object is missing returns early, leaving the rows already
        // on screen untouched.
        if (isRefresh && (baseEntity.getData() == null || baseEntity.getData().getFocus() == null))
            return;

        // For a load-more, the same gap becomes _handleSuccess(null); for example isRefresh false
        // with getData() null passes null.
        _handleSuccess(baseEntity.getData() == null || baseEntity.getData().getFocus() == null ? null : baseEntity.getData().getFocus().getList());
    }

    @Override
    public void onQueryFocusListFailedCallback(boolean isRefresh, int lastPage, BaseEntity<MineFocusEntity> baseEntity) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // The failure entity is handed to the base class unchanged.
        _handleFailure(baseEntity);
    }

    @Override
    public void onToggleFollowStatusCallback(int requestCode, BaseEntity<RelationActionEntity> baseEntity, int position) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // relation_status is saved as its String form, so 1 becomes "1", matching the text
        // compared in showHintDialog. position came from the event through showHintDialog and
        // toggleFollowStatus, so it must still name that row.
        getDataList().get(position).setRelation(String.valueOf(baseEntity.getData().getRelation_status()));
        getAdapter().notifyItemChanged(position);
        // Posts the refresh-fans action so any MineRelationMutualEvent subscriber hears of the
        // change.
        EventBus.getDefault().post(MineRelationMutualEvent.actionToRefreshFans());
    }

    @Override
    public void onToggleFollowStatusFailedCallback(int requestCode, BaseEntity<RelationActionEntity> baseEntity, int position) {
        // A failed toggle leaves the row's relation as it was.
        if (getActivity() == null || getActivity().isFinishing())
            return;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFocusStatus(FocusFollowStatusEvent event) {
        // 只有被点的行所在的列表应答（他人的关注列表打开时，我的关注列表也还在）
        if (event == null || event.getEventArgs() == null || !getDataList().contains(event.getEventArgs()))
            return;

        MineFocusEntity.FocusBean.ListBean listBean = event.getEventArgs();
        // An entry without an account id cannot be toggled, so the user sees an error toast and no
        // dialog opens.
        if (listBean == null || TextUtils.isEmpty(listBean.getAccountid())) {
            showToast(getString(R.string.hint_user_info_has_error));
            return;
        }

        // The row to update later is fixed by the event's position, not by searching the list
        // here.
        showHintDialog(listBean, event.getPosition());
    }

    /**
     * description：显示关注取关提示框
     */
    private void showHintDialog(MineFocusEntity.FocusBean.ListBean listBean, int position) {

        // Relation "1" or "3" shows a confirm dialog and sends action 2 only when confirmed.
        // Anything else, null included, sends action 1 straight away; for example relation "0"
        // goes to the else branch.
        if (TextUtils.equals(String.valueOf(1), listBean.getRelation()) || TextUtils.equals(String.valueOf(3), listBean.getRelation())) {
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .content(getString(R.string.txt_ensure_no_follow))
                    .positiveText(getString(R.string.txt_ensure))
                    .onPositive((materialDialog, which) -> {
                        // The logged-in user's account from the application is paired with the
                        // row's account. The dialog built from the submit hint travels with the
                        // request.
                        mAgencyPresenter.toggleFollowStatus(buildDialog(R.string.hint_submit, false, false),
                                TYApplication.getInstance().getUserEntity().getAccountid(),
                                listBean.getAccountid(), 2, position);
                    })
                    .cancelable(true)
                    .negativeText(getString(R.string.txt_cancel))
                    .onNegative((materialDialog, which) -> {
                        // Cancelling sends nothing, so the row's relation is unchanged.
                        materialDialog.dismiss();
                    }).build();

            dialog.show();
        } else {
            mAgencyPresenter.toggleFollowStatus(buildDialog(R.string.hint_submit, false, false),
                    TYApplication.getInstance().getUserEntity().getAccountid(),
                    listBean.getAccountid(), 1, position);
        }
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

}
