/*
 * Base screen for paged lists: it binds a title bar, a pull-to-refresh container, a page-status
 * layout and a RecyclerView, and leaves the fetching of data to subclasses. onInitialized links
 * the adapter to the view holder classes from getTargetClass and hooks the refresh and load-more
 * gestures, which set mCurrentPage and call _onRefresh or _onLoadMore. Subclasses report each page
 * back through _handleSuccess or _handleFailure. These update the shared mDataList, switch the
 * status layout between content, empty and error views, and step the page counter back when a
 * later page is empty or fails. The remaining methods are overridable defaults.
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
import butterknife.OnClick;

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

/**
 * K is the row type stored in mDataList and shown by the adapter.
 */
public abstract class BaseSubListActivity<P extends BasePresenter, M extends BaseModel, D, K>
        extends BaseSubActivity<P, M> {

    @BindView(R.id.rl_back)
    RelativeLayout mLayoutBack;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_title_right)
    ImageView mImgRight;
    @BindView(R.id.txt_title_right)
    TextView mTxtRight;
    @BindView(R.id.rl_right)
    RelativeLayout mLayoutTitleRight;
    @BindView(R.id.layout_title_root)
    RelativeLayout mLayoutTitleRoot;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_page_status)
    PageStatusLayout mProgressLayout;

    private D mResultData;

    /**
     * One list instance is handed to the adapter in onInitialized and then cleared or appended in
     * place, so the adapter keeps reading the same list.
     */
    private List<K> mDataList = new ArrayList<>();

    /**
     * The page index starts at 1. Refresh resets it to 1 and load-more adds one. The handlers
     * subtract one when a later page comes back empty or fails, so the next load-more asks for
     * that page again.
     */
    private int mCurrentPage = 1;
    private int DEFAULT_PAGE_COUNT = 10;

    /**
     * The view type for each position is delegated to getItemViewType, so a subclass chooses which
     * registered view holder class renders each row.
     */
    private CubeRecyclerViewAdapter mViewAdapter = new CubeRecyclerViewAdapter<K>() {
        @Override
        protected int getDataItemViewType(int position) {
            return BaseSubListActivity.this.getItemViewType(position);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_sub_list_activity;
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle bundle) {
        initPageStatusLayout(mProgressLayout);

        mTxtTitle.setText(getPageTitle());

        // A hidden right slot uses INVISIBLE, so it keeps its space in the title bar. A hidden
        // title bar uses GONE, so it takes no space at all.
        mLayoutTitleRight.setVisibility(isUserTitleRight() ? View.VISIBLE : View.INVISIBLE);
        mLayoutTitleRoot.setVisibility(isUseTitleLayout() ? View.VISIBLE : View.GONE);

        // The layout manager is attached before initRecyclerView, so an override of that hook
        // already sees it. When the result is null, the RecyclerView keeps whatever the layout
        // gave it.
        if (getLayoutManager() != null) {
            mRecyclerView.setLayoutManager(getLayoutManager());
        }
        // The loading view stays up until _handleSuccess or _handleFailure switches it.
        mProgressLayout.showLoading();
        initRecyclerView(mRecyclerView);
        if (getLayoutParams() != null) {
            mRecyclerView.setLayoutParams(getLayoutParams());
        }
        // With no view holder classes, the method returns here, so the adapter, the list and the
        // refresh listeners are never set up and the loading view remains.
        if (getTargetClass().length <= 0) {
            LogUtils.i("You must set the view holder class.");
            return;
        }
        // Each class is registered under its array index; the default getItemViewType returns 0.
        for (int i = 0; i < getTargetClass().length; i++) {
            mViewAdapter.setViewHolderClass(i, this, getTargetClass()[i]);
        }
        mDataList.clear();
        mViewAdapter.setList(mDataList);
        mRecyclerView.setAdapter(mViewAdapter);
        mViewAdapter.setOnItemClickListener((view, pos) -> {
            onItemClick(view, pos);
        });

        mRefreshLayout.setEnableLoadMore(isEnabledLoadMore());
        // A pull-to-refresh always restarts from page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mCurrentPage = 1;
            _onRefresh(mRefreshLayout, mCurrentPage);
        });
        // The counter advances before the call, so after page 1 the subclass is asked for page 2.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mCurrentPage += 1;
            _onLoadMore(mRefreshLayout, mCurrentPage);
        });

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    /**
     * Hook with an empty body, called first in onInitialized so a subclass can configure the
     * status layout before showLoading.
     */
    protected void initPageStatusLayout(PageStatusLayout pageStatusLayout) {
    }

    protected List<K> getDataList() {
        return mDataList;
    }

    protected abstract String getPageTitle();

    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The hook receives the bound RecyclerView after its layout manager is set; assigning it back
     * leaves the field pointing at the same view.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public boolean isUserTitleRight() {
        return false;
    }

    public boolean isUseTitleLayout() {
        return true;
    }

    public boolean isEnabledLoadMore() {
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
     * Any running refresh or load-more is finished first. autoRefresh is then posted to the view's
     * queue, so it runs after the current work; it fires the refresh listener, which resets the
     * page to 1.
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
     * Takes one page of rows from a subclass and does nothing once the activity is finishing. A
     * non-empty page 1 replaces the list, and a later page is appended. An empty page 1 shows the
     * empty view, whose tap reloads from page 1. An empty later page steps the counter back, for
     * example from 3 to 2, so the next load-more asks for 3 again. Every path that passes the
     * finishing check ends both refresh indicators.
     */
    public void _handleSuccess(List<K> result) {

        if (this.isFinishing()) {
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
     * On page 1, the list is emptied and the error view offers a retry of mCurrentPage. On later
     * pages the rows already shown stay visible, and the counter drops by one so that load-more
     * retries the failed page. The response only feeds the log line; a null response, or an empty
     * code or message, logs the generic form.
     */
    public void _handleFailure(BaseEntity<String> responseBean, int pageNumber) {

        if (this.isFinishing()) {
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
     * Must return at least one view holder class, or onInitialized stops before the list is set
     * up.
     */
    public abstract Class[] getTargetClass();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * A tap on the back area of the title bar closes the activity.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
