/*
 * Shows the logged-in user's groups in a single list with load-more turned off. Tapping a row
 * opens a team session. The first query runs from _lazyLoad rather than onResume, and
 * pull-to-refresh repeats it. A refreshed result posts the group total in a RelationTabEvent
 * before the rows go to the base class's _handleSuccess.
 */
package com.lanrinex.competition.ui.mine.relation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineGroupsEntity;
import com.lanrinex.competition.event.mine.RelationTabEvent;
import com.lanrinex.competition.im.SessionHelper;
import com.lanrinex.competition.mvp.contract.MyGroupsContract;
import com.lanrinex.competition.mvp.model.MyGroupsModelImpl;
import com.lanrinex.competition.mvp.presenter.MyGroupsPresenterImpl;
import com.lanrinex.competition.rv.vh.mine.MineGroupsHolder;
import com.lanrinex.competition.ui.base.BaseSubListFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * description：我的群组视图层
 */
public class MyGroupsFragment extends BaseSubListFragment<MyGroupsPresenterImpl, MyGroupsModelImpl, MineGroupsEntity, MineGroupsEntity.ListBean> implements MyGroupsContract.View {

    @Override
    public void onItemClick(View view, int position) {

        MineGroupsEntity.ListBean itemBean = getDataList().get(position);
        // A null entry at the tapped position is skipped, so no session is opened without a team
        // id.
        if (itemBean == null)
            return;

        SessionHelper.startTeamSession(getActivity(), itemBean.getTeam_id());
    }

    @Override
    public boolean isHasTitleLayout() {
        return false;
    }

    @Override
    protected int getEmptyPageId() {
        return R.layout.default_none_group_layout;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public Class[] getTargetClass() {
        return new Class[]{
                MineGroupsHolder.class
        };
    }

    @Override
    protected boolean isEnabledLoadMore() {
        // With load-more off, the list is filled by refresh requests alone.
        return false;
    }

    @Override
    protected void _lazyLoad() {
        super._lazyLoad();

        // When the base class lazy-loads, page 1 is always requested as a refresh.
        queryList(true, 1);
    }

    /**
     * description：查询群组列表
     */
    private void queryList(boolean isRefresh, int page) {
        // The account is always the logged-in user from the application. The flag sent to the
        // presenter is always true, whatever isRefresh holds.
        mAgencyPresenter.queryGroupsList(true, TYApplication.getInstance().getUserEntity().getAccountid(), page);
    }

    @Override
    public void _onRefresh(SmartRefreshLayout smartRefreshLayout, int lastPage) {
        queryList(true, lastPage);
    }

    @Override
    public void _onLoadMore(SmartRefreshLayout smartRefreshLayout, int lastPage) {
        queryList(false, lastPage);
    }

    @Override
    public void onGroupsListCallback(boolean isRefresh, BaseEntity<MineGroupsEntity> baseEntity) {
        // On a refresh, a null data object returns early. Otherwise the total is posted first; for
        // example a total of 5 posts actionToGroupTab(5).
        if (isRefresh) {
            if (baseEntity.getData() == null)
                return;

            EventBus.getDefault().post(RelationTabEvent.actionToGroupTab(baseEntity.getData().getTotal()));
        }
        // The list from the data, possibly null, is handed to the base class to render.
        _handleSuccess(baseEntity.getData().getList());
    }

    @Override
    public void onGroupsListErrorCallback(BaseEntity<MineGroupsEntity> baseEntity) {
        // The failure is passed on unchanged, and unlike the fans and follow lists there is no
        // activity check first.
        _handleFailure(baseEntity);
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

}
