/*
 * Shows a paged, pull-to-refresh list of people and lets the user select some of them, either to
 * create a new team or to return the selection to the calling screen. The launch extras choose the
 * mode, and every refresh, load-more and retry sends that mode's query to the presenter, with
 * mCurrentPage as the shared page cursor. Presenter callbacks feed _handleSuccess or
 * _handleFailure, or the fans-specific error handler. These fill the adapter, roll the page back
 * when nothing new arrives, switch the page-status view and stop both spinners. Confirm turns the
 * selection into a JSON array of accids and either creates the team or returns it as the activity
 * result.
 */
package com.lanrinex.competition.ui.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.callback.IProxyClickLayoutCallback;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.im.CreateGroupEntity;
import com.lanrinex.competition.entity.mine.MineFansEntity;
import com.lanrinex.competition.mvp.contract.CreateGroupContract;
import com.lanrinex.competition.mvp.model.CreateGroupModelImpl;
import com.lanrinex.competition.mvp.presenter.CreateGroupPresenterImpl;
import com.lanrinex.competition.rv.adapter.im.GroupListAdapter;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.TyClickLayout;
import com.lanrinex.competition.widget.page.PageStatusLayout;

import im.nim.uikit.api.NimUIKit;

import java.util.List;

import org.json.JSONArray;

public class CreateGroupActivity extends BaseSubActivity<CreateGroupPresenterImpl, CreateGroupModelImpl> implements CreateGroupContract.View {
    /**
     * Extras keys used only between the two launch helpers and onInitialized; callers read results
     * through EXTRA_DATA and EXTRA_ID_DATA instead.
     */
    private static final String Key_Action_Alias = "key_action_alias";
    private static final String Key_Team_Id = "key_team_id";

    public static final String EXTRA_DATA = "alias_extra_data";
    public static final String EXTRA_ID_DATA = "alias_extra_id_data";
    public static final int TYPE_ACTION_CREATE_GROUP = 1;
    public static final int TYPE_ACTION_CHOSE_MEMBER = 2;

    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_confirm)
    TyClickLayout mLayoutConfirm;
    @BindView(R.id.layout_page_status)
    PageStatusLayout mLayoutPageStatus;

    GroupListAdapter mGroupListAdapter;
    /**
     * Stays -1 until onInitialized reads the extras; a missing mode reads back as 0 and is
     * rejected there.
     */
    private int mActionType = -1;
    private String mTeamId;
    /**
     * One-based page cursor shared by both modes: refresh resets it to 1, load-more bumps it
     * before querying, and failures or empty pages step it back.
     */
    private int mCurrentPage = 1;

    // Enables the confirm button only while at least one person is selected.
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            mLayoutConfirm.setEnabled(mGroupListAdapter.getSelectedPeople().size() > 0);
        }
    };

    public static void startToCreateGroup(Context context) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(Key_Action_Alias, TYPE_ACTION_CREATE_GROUP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity so that startActivityForResult can return the selection, so
     * a non-Activity context throws ClassCastException here.
     */
    public static void startToChoseMember(Context context, String teamId, int requestCode) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(Key_Action_Alias, TYPE_ACTION_CHOSE_MEMBER);
        bundle.putString(Key_Team_Id, teamId);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        // Bundle.getInt returns 0 when the key is absent, which the check below treats as invalid;
        // the early return leaves the adapter null, which startHandler guards against.
        mActionType = intentBundles.getInt(Key_Action_Alias);
        mTeamId = intentBundles.getString(Key_Team_Id);
        if (mActionType <= 0) {
            LogUtils.i("#Params error~");
            return;
        }

        mLayoutPageStatus.showLoading();

        // Confirm starts disabled because nothing is selected yet; the data observer re-enables it
        // once the selection is non-empty.
        mLayoutConfirm.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mGroupListAdapter = new GroupListAdapter(this, mActionType == TYPE_ACTION_CREATE_GROUP);
        mRecyclerView.setAdapter(mGroupListAdapter);
        // Registered here and unregistered in onDestroy, so the observer's reference to this
        // activity does not outlive it.
        mGroupListAdapter.registerAdapterDataObserver(mDataObserver);

        initRefreshLayout();

        if (mActionType == TYPE_ACTION_CREATE_GROUP) {
            mTxtTitle.setText(getString(R.string.txt_mine_fans));
            queryFansList(true);
        } else {
            mTxtTitle.setText(getString(R.string.txt_mine_fans));
            queryMemberList(true);
        }

        mLayoutConfirm.setProxyClickLayoutCallback(new IProxyClickLayoutCallback() {
            @Override
            public void onLayoutClickListener(View view) {
                startHandler(mActionType == TYPE_ACTION_CREATE_GROUP);
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh always restarts from page 1 so the first-page branches in the
                // result handlers apply.
                mCurrentPage = 1;
                if (mActionType == TYPE_ACTION_CREATE_GROUP) {
                    queryFansList(true);
                } else {
                    queryMemberList(true);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the query; if that page fails or comes back empty,
                // the handlers decrement it again. For example, an empty page 3 leaves the cursor
                // at 2, so the next load-more asks for page 3 again.
                mCurrentPage++;
                if (mActionType == TYPE_ACTION_CREATE_GROUP) {
                    queryFansList(false);
                } else {
                    queryMemberList(false);
                }
            }
        });
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void startHandler(boolean isCreateGroup) {
        // Null when onInitialized returned early on bad parameters.
        if (mGroupListAdapter == null) return;

        if (mGroupListAdapter.getSelectedPeople().size() <= 0) {
            toast(getString(R.string.hint_please_chose_group_member));
            return;
        }

        JSONArray jsonArray = new JSONArray();

        int size = mGroupListAdapter.getSelectedPeople().size();
        // Each selected entry contributes its accid in the selection's index order, so two people
        // give a JSON array string holding two accid strings.
        for (int idx = 0; idx < size; idx++) {
            jsonArray.put(mGroupListAdapter.getSelectedPeople().valueAt(idx).getAccid());
        }
        LogUtils.i("##############---->" + jsonArray.toString());

        if (isCreateGroup) {
            startCreateGroups(getString(R.string.txt_group), jsonArray.toString());
        } else {
            startChoseMember(jsonArray.toString());
        }
    }

    private void queryFansList(boolean isRefresh) {
        // Queries fans of the logged-in account for the current page; isRefresh is passed through
        // and the presenter hands it back to the callback.
        mAgencyPresenter.queryFansList(isRefresh, TYApplication.getInstance().getUserEntity().getAccountid(), mCurrentPage);
    }

    private void queryMemberList(boolean isRefresh) {
        mAgencyPresenter.queryMemberList(isRefresh, TYApplication.getInstance().getUserEntity().getAccountid(), mTeamId, mCurrentPage);
    }

    private void startCreateGroups(String groupName, String members) {
        LogUtils.i("#Begin create Team~");
        // Creates the team with a fixed name from resources, the logged-in user's accid as owner
        // value and the members JSON string, while a submit dialog is shown.
        mAgencyPresenter.createGroups(buildDialog(R.string.hint_submit, false, false), groupName,
                TYApplication.getInstance().getUserEntity().getAccid(), members);
    }

    private void startChoseMember(String members) {
        LogUtils.i("#Begin chose member~");
        // Returns the members JSON string together with the team id the screen was opened with,
        // then closes.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA, members);
        intent.putExtra(EXTRA_ID_DATA, mTeamId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onQueryFansListCallback(boolean isRefresh, BaseEntity<MineFansEntity> baseEntity) {
        if (isFinishing()) return;
        // Any null link in the entity, data, fans or list chain, or an empty list, is treated as
        // an empty page. _handleSuccess then decides from mCurrentPage whether to show the empty
        // state or only step back.
        if (baseEntity != null && baseEntity.getData() != null && baseEntity.getData().getFans() != null
                && baseEntity.getData().getFans().getList() != null && !baseEntity.getData().getFans().getList().isEmpty()) {
            _handleSuccess(true, baseEntity.getData().getFans().getList());
        } else {
            _handleSuccess(true, null);
        }
    }

    @Override
    public void onQueryFansListErrorCallback(BaseEntity<MineFansEntity> baseEntity) {
        if (isFinishing()) return;
        // A failed load-more rolls its page back and both spinners end. Rows already shown stay;
        // the error page shows only when there are none.
        if (mCurrentPage > 1) mCurrentPage--;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Rows already on screen take priority over the error page; the retry restarts from page 1
        // and calls the query directly instead of going through autoRefresh.
        if (!mGroupListAdapter.getDataList().isEmpty()) return;
        mLayoutPageStatus.showNetError(v -> {
            mLayoutPageStatus.showLoading();
            mCurrentPage = 1;
            queryFansList(true);
        });
    }

    @Override
    public void onQueryMemberListCallback(boolean isRefresh, BaseEntity<MineFansEntity.FansBean> baseEntity) {
        if (isFinishing()) return;
        // Unlike the fans callback, the entity and its data are read without null checks.
        _handleSuccess(false, baseEntity.getData().getList());
    }

    @Override
    public void onQueryMemberListFailedCallback(boolean isRefresh, BaseEntity<MineFansEntity.FansBean> baseEntity) {
        if (isFinishing()) return;
        _handleFailure(baseEntity);
    }

    @Override
    public void onCreateGroupsCallback(BaseEntity<CreateGroupEntity> baseEntity) {
        if (isFinishing()) return;

        // Opens the chat session of the team whose id the server returned.
        startGroup(this, baseEntity.getData().getTid());
    }

    private void startGroup(final Context context, final String tid) {
        // Posts the launch to the main looper 50 ms later instead of starting the session inside
        // the callback.
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NimUIKit.startTeamSession(context, tid);
            }
        }, 50);
    }

    @Override
    public void onCreateGoupsFailedCallback(BaseEntity<CreateGroupEntity> baseEntity) {
        if (isFinishing()) return;
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void onPreExecute() {
    }

    /**
     * The isCreateGroup argument is not read; the branching depends only on the list and
     * mCurrentPage.
     */
    public void _handleSuccess(boolean isCreateGroup, List<MineFansEntity.FansBean.ListBean> dataList) {
        if (isFinishing()) return;
        if (dataList == null || dataList.isEmpty()) {
            // On page 1, an empty result means there is nothing at all, so the empty state is
            // shown. Its retry goes through autoRefresh, which triggers the refresh listener and
            // resets the page to 1.
            if (mCurrentPage == 1) {
                mGroupListAdapter.refreshList(dataList);
                mGroupListAdapter.getDataList().isEmpty();
                mLayoutPageStatus.showNone(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentPage = 1;
                        mLayoutPageStatus.showLoading();
                        mRefreshLayout.autoRefresh();
                    }
                });
            } else {
                // An empty later page means the end was reached, so the cursor is stepped back and
                // the existing rows stay visible.
                mCurrentPage--;
                mLayoutPageStatus.showContent();
            }
        } else {
            // Passes whether this is page 1 so the adapter can tell a first page from a later one.
            mGroupListAdapter.refreshList(mCurrentPage == 1, dataList);
            mLayoutPageStatus.showContent();
        }

        // Both spinners are finished on every path, since the caller may have started either one.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    public void _handleFailure(BaseEntity<MineFansEntity.FansBean> baseEntity) {
        if (isFinishing()) return;
        // The net-error page appears only on a first-page failure with nothing loaded; otherwise
        // the current rows stay visible.
        if (mCurrentPage <= 1) {
            if (mGroupListAdapter.getDataList().isEmpty()) {
                mGroupListAdapter.getDataList().clear();
                mGroupListAdapter.notifyDataSetChanged();
                mLayoutPageStatus.showNetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLayoutPageStatus.showLoading();
                        mRefreshLayout.autoRefresh();
                    }
                });
            } else {
                mLayoutPageStatus.showContent();
            }
        } else {
            mLayoutPageStatus.showContent();
        }
        // Undoes the increment made by load-more, so the same page is requested again next time.
        if (mCurrentPage > 1) {
            mCurrentPage--;
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Logs the server code and message only when both are non-empty, otherwise a generic error
        // line.
        if (null != baseEntity && !TextUtils.isEmpty(baseEntity.getCode())
                && (!TextUtils.isEmpty(baseEntity.getMessage()))) {
            LogUtils.i("###" + getClass() + "-->" + baseEntity.getCode() + "---"
                    + baseEntity.getMessage());
        } else {
            LogUtils.i("~~~" + getClass() + "---error.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGroupListAdapter.unregisterAdapterDataObserver(mDataObserver);
    }
}
