/*
 * Fragment version of the paged list screen, with the same page counter, list handling and
 * status-view switching as the activity base. The differences: the title bar is set up only when
 * isHasTitleLayout is true, the empty-page layout can be replaced, the refresh gesture can be
 * turned off, and the adapter and page counter are open to subclasses. The result handlers stop
 * early when the fragment has no activity or its activity is finishing. Subclasses fetch in
 * _onRefresh or _onLoadMore and hand each page to _handleSuccess or _handleFailure.
 */
package com.lanrinex.competition.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.rv.adapter.cube.CubeRecyclerViewAdapter;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.page.PageStatusLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSubListFragment<P extends BasePresenter, M extends BaseModel, D, K>
        extends BaseLazyXFragment<P, M> {

    @BindView(R.id.rl_back)
    protected RelativeLayout mLayoutBack;
    @BindView(R.id.txt_title)
    protected TextView mTxtTitle;
    @BindView(R.id.img_title_right)
    protected ImageView mImgRight;
    @BindView(R.id.txt_title_right)
    protected TextView mTxtRight;
    @BindView(R.id.rl_right)
    protected RelativeLayout mLayoutTitleRight;
    @BindView(R.id.layout_title_root)
    protected RelativeLayout mLayoutTitleRoot;
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_page_status)
    protected PageStatusLayout mProgressLayout;

    private BaseEntity<D> mBaseEntity;
    private List<K> mDataList = new ArrayList<>();

    /**
     * Protected, so subclasses can read the page that _onRefresh or _onLoadMore should fetch.
     * Refresh sets it to 1, load-more adds one, and an empty or failed later page subtracts one.
     */
    protected int mCurrentPage = 1;
    private int DEFAULT_PAGE_COUNT = 10;

    /**
     * View types come from getItemViewType; subclasses reach the adapter through getAdapter.
     */
    protected CubeRecyclerViewAdapter mViewAdapter = new CubeRecyclerViewAdapter<K>() {
        @Override
        protected int getDataItemViewType(int position) {
            return BaseSubListFragment.this.getItemViewType(position);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_sub_list_activity;
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle bundle) {
        // When this returns false, nothing here touches the title views, so they keep the
        // visibility the layout gives them.
        if (isHasTitleLayout()) {
            mLayoutTitleRoot.setVisibility(View.VISIBLE);

            mTxtTitle.setText(getPageTitle());
            mLayoutTitleRight.setVisibility(isUserTitleRight() ? View.VISIBLE : View.INVISIBLE);

        }
        mProgressLayout.showLoading();
        // A value of 0 keeps the status layout's own empty view.
        if (getEmptyPageId() != 0) {
            mProgressLayout.setNoneId(getEmptyPageId());
        }
        if (getLayoutManager() != null) {
            mRecyclerView.setLayoutManager(getLayoutManager());
        }
        initRecyclerView(mRecyclerView);
        if (getLayoutParams() != null) {
            mRecyclerView.setLayoutParams(getLayoutParams());
        }
        // With no view holder classes, setup stops here, leaving the loading view and no adapter
        // or refresh listeners.
        if (getTargetClass().length <= 0) {
            LogUtils.i("You must set the view holder class.");
            return;
        }
        for (int i = 0; i < getTargetClass().length; i++) {
            mViewAdapter.setViewHolderClass(i, this, getTargetClass()[i]);
        }
        // The list is cleared before it is handed to the adapter, so a repeated initialisation
        // starts empty.
        mDataList.clear();
        mViewAdapter.setList(mDataList);
        mRecyclerView.setAdapter(mViewAdapter);
        mViewAdapter.setOnItemClickListener((view, pos) -> {
            onItemClick(view, pos);
        });

        // Refresh can be switched off separately from load-more; the listeners are still attached
        // either way.
        mRefreshLayout.setEnableRefresh(isEnabledRefresh());
        mRefreshLayout.setEnableLoadMore(isEnabledLoadMore());
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mCurrentPage = 1;
            _onRefresh(mRefreshLayout, mCurrentPage);
        });
        // The counter advances before the call, so the subclass gets the number of the page to
        // fetch.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mCurrentPage += 1;
            _onLoadMore(mRefreshLayout, mCurrentPage);
        });
    }

    /**
     * Returns the live list that the adapter shows; a caller who changes it must notify the
     * adapter.
     */
    public List<K> getDataList() {
        return mDataList;
    }

    protected CubeRecyclerViewAdapter getAdapter() {
        return mViewAdapter;
    }

    protected void initPageStatusLayout(PageStatusLayout pageStatusLayout) {
    }

    /**
     * A non-zero id replaces the empty-page view used by showNone.
     */
    protected int getEmptyPageId() {
        return 0;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public boolean isHasTitleLayout() {
        return true;
    }

    public boolean isUserTitleRight() {
        return false;
    }

    /**
     * Read only when isHasTitleLayout returns true.
     */
    protected String getPageTitle() {
        return null;
    }

    protected boolean isEnabledRefresh() {
        return true;
    }

    protected boolean isEnabledLoadMore() {
        return true;
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return null;
    }

    public void setPageSize(int pageSize) {
        DEFAULT_PAGE_COUNT = pageSize;
    }

    public List<K> getInitList() {
        return null;
    }

    /**
     * Ends any running refresh or load-more, then posts autoRefresh so that it runs after the
     * current work and goes through the refresh listener at page 1.
     */
    protected void autoRefresh() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * getActivity is null once the fragment is detached; both checks stop a late response from
     * touching the views. Otherwise this behaves as in the activity: it replaces or appends the
     * rows, or shows the empty view on page 1, or steps the page back after an empty later page.
     */
    public void _handleSuccess(List<K> result) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (result != null && !result.isEmpty()) {
            if (mCurrentPage <= 1) {
                mDataList.clear();
            }
            mDataList.addAll(result);
            mViewAdapter.notifyDataSetChanged();
            mProgressLayout.showContent();
        } else {
            if (mCurrentPage == 1) {
                mDataList.clear();
                mViewAdapter.notifyDataSetChanged();
                mProgressLayout.showNone(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentPage = 1;
                        mProgressLayout.showLoading();
                        _onRefresh(mRefreshLayout, mCurrentPage);
                    }
                });
            } else {
                mCurrentPage -= 1;
                mProgressLayout.showContent();
            }
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Page 1 clears the list and shows the error view, whose retry reloads mCurrentPage; a later
     * page keeps the rows and steps the counter back so that load-more repeats it. The response
     * only decides which log line is written.
     */
    public void _handleFailure(BaseEntity<D> responseBean) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mCurrentPage <= 1) {
            mDataList.clear();
            mViewAdapter.notifyDataSetChanged();
            mProgressLayout.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProgressLayout.showLoading();
                    _onRefresh(mRefreshLayout, mCurrentPage);
                }
            });
        } else {
            mProgressLayout.showContent();
        }
        if (mCurrentPage > 1) { mCurrentPage -= 1; }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if ((responseBean == null) ||
                (TextUtils.isEmpty(responseBean.getCode()) ||
                        TextUtils.isEmpty(responseBean.getMessage()))) {
            LogUtils.i("~~~" +this.getClass()+"---error.");
        } else {
            LogUtils.i("###"+this.getClass()+"-->"+responseBean.getCode()+"---"+responseBean.getMessage());
        }
    }


    /**
     * 刷新
     */
    public abstract void _onRefresh(SmartRefreshLayout refreshLayout, int currentPage);

    /**
     * 加载
     */
    public abstract void _onLoadMore(SmartRefreshLayout refreshLayout, int currentPage);

    public abstract void onItemClick(View view, int position);

    /**
     * Must be non-empty, or onInitialized stops before the adapter is attached.
     */
    public abstract Class[] getTargetClass();

    public abstract RecyclerView.LayoutManager getLayoutManager();

}
