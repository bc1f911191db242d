/*
 * Shows a paged list of accounts the signed-in user follows, for the user to pick one, and is
 * opened for a result. Pull-down reloads page 1 and pull-up asks for the next page, with
 * mCurrentPage tracking the page last requested. Each presenter callback rolls that counter back
 * when a page brings nothing, then switches between content, empty and loading states. Tapping an
 * item returns it as a Serializable extra with RESULT_OK and closes the screen.
 */
package com.lanrinex.competition.ui.ait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineFocusEntity;
import com.lanrinex.competition.entity.mine.RelationActionEntity;
import com.lanrinex.competition.event.EventAlias;
import com.lanrinex.competition.mvp.contract.MyFocusContract;
import com.lanrinex.competition.mvp.model.MyFocusModelImpl;
import com.lanrinex.competition.mvp.presenter.MyFocusPresenterImpl;
import com.lanrinex.competition.rv.adapter.mine.FollowAitAdapter;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.widget.page.PageStatusLayout;

public class AitListChoseActivity extends BaseSubActivity<MyFocusPresenterImpl, MyFocusModelImpl> implements MyFocusContract.View {

    /**
     * Request codes defined for callers to pass to startByResult. This class reads neither of
     * them.
     */
    public static final int Code_Request_Chose = 101;
    public static final int Code_Request_Chose_By_Input = 102;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_page_status)
    PageStatusLayout mLayoutPageStatus;
    private FollowAitAdapter mAitAdapter;
    /**
     * Starts at 1. Moved forward before a load-more request and moved back when that page comes
     * back empty or fails.
     */
    private int mCurrentPage = 1;//请求的页码


    /**
     * Casts context to Activity, so callers must pass an Activity or the cast throws
     * ClassCastException.
     */
    public static void startByResult(Context context, int requestCode) {
        Intent intent = new Intent(context, AitListChoseActivity.class);

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ait_list_chose;
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        // The loading state shows before the first request, so the page is never blank while
        // waiting for data.
        mLayoutPageStatus.showLoading();
        mTxtTitle.setText(getString(R.string.txt_mine_follow));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAitAdapter = new FollowAitAdapter(this);
        mRecyclerView.setAdapter(mAitAdapter);
        // The chosen item goes back under EventAlias.FILTER_AIT_ITEM_KEY as a Serializable extra with
        // RESULT_OK, and the screen closes.
        mAitAdapter.setIProxyOnItemClickListener((position, view, listBean) -> {
            Intent intent = new Intent();

            Bundle bundle = new Bundle();
            bundle.putSerializable(EventAlias.FILTER_AIT_ITEM_KEY, listBean);
            intent.putExtras(bundle);

            setResult(RESULT_OK, intent);
            finish();

        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新关注列表
                _loadData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载关注列表
                _loadData(false);
            }
        });
        // The first page is loaded directly, without calling autoRefresh.
        _loadData(true);

    }

    /**
     * Bound to both rl_back and rl_right, but only rl_back has an effect. A click on rl_right
     * matches no case and does nothing.
     */
    @OnClick({R.id.rl_back, R.id.rl_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();

        }
    }

    /**
     * Refresh resets to page 1. Load-more pre-increments, so after page 3 it asks for page 4. The
     * account id comes from the application's current user entity, which must already exist.
     */
    private void _loadData(boolean isRefresh) {
        mCurrentPage = isRefresh ? 1 : ++mCurrentPage;
        mAgencyPresenter.queryFocusList(isRefresh, TYApplication.getInstance().getUserEntity().getAccountid(),
                2, mCurrentPage);
    }

    @Override
    public void onQueryFocusListCallback(boolean isRefresh, int currentPage, BaseEntity<MineFocusEntity> baseEntity) {
        // Ignores late results once the screen is closing.
        if (isFinishing()) {
            return;
        }
        // Any null level or an empty list is treated as no more data. A failed load-more at page 4
        // drops back to 3, so the next pull-up asks for 4 again.
        if (baseEntity == null || baseEntity.getData() == null
                || baseEntity.getData().getFocus() == null
                || baseEntity.getData().getFocus().getList() == null
                || baseEntity.getData().getFocus().getList().isEmpty()) {
            //没有更多数据
            mCurrentPage = isRefresh ? 1 : --mCurrentPage;
            // With nothing already shown, the empty view's retry button shows loading and runs
            // autoRefresh, which fires onRefresh and reloads page 1. Otherwise the rows already
            // loaded stay visible.
            if (mAitAdapter.getDataList() == null || mAitAdapter.getDataList().isEmpty()) {
                mLayoutPageStatus.showNone(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFinishing()) {
                            return;
                        }
                        mLayoutPageStatus.showLoading();
                        mRefreshLayout.autoRefresh();
                    }
                });
            } else {
                mLayoutPageStatus.showContent();
            }

        } else {
            // isRefresh is passed through so the adapter can tell a first page from a later one.
            mAitAdapter.refreshList(isRefresh, baseEntity.getData().getFocus().getList());
            mLayoutPageStatus.showContent();
        }
        // Both indicators are stopped on every path, since either a refresh or a load-more may be
        // running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onQueryFocusListFailedCallback(boolean isRefresh, int currentPage, BaseEntity<MineFocusEntity> baseEntity) {
        if (isFinishing()) {
            return;
        }
        // Same page rollback as the empty case, so a failed load-more can be retried at the same
        // page number.
        mCurrentPage = isRefresh ? 1 : --mCurrentPage;
        // Unlike the success path, getDataList is not null-checked here.
        if (mAitAdapter.getDataList().isEmpty()) {
            mLayoutPageStatus.showNone(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFinishing()) {
                        return;
                    }
                    mLayoutPageStatus.showLoading();
                    mRefreshLayout.autoRefresh();
                }
            });
        } else {
            mLayoutPageStatus.showContent();
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();


    }

    /**
     * Follow-toggle results from the shared contract are not used on this screen, so both handlers
     * are empty.
     */
    @Override
    public void onToggleFollowStatusCallback(int type, BaseEntity<RelationActionEntity> baseEntity, int position) {

    }

    @Override
    public void onToggleFollowStatusFailedCallback(int type, BaseEntity<RelationActionEntity> baseEntity, int position) {

    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void onPreExecute() {

    }
}
