/*
 * Lists the user's collected posts and information items in pages of SIZE_PAGE_DEFAULT, with
 * pull-to-refresh, load-more and per-item deletion. Every request goes through mAgencyPresenter,
 * which answers through the MyCollectContract.View callbacks; these update the adapter, the page
 * status layout and mCurrentPage. mCurrentPage is shared state: refresh resets it to 1, load-more
 * advances it before the request, and empty or failed load-more results step it back. onResume
 * reloads from page 1 each time, and so does a successful delete.
 */
package com.lanrinex.competition.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.mine.MineCollectEntity;
import com.lanrinex.competition.exception.set.TYAppException;
import com.lanrinex.competition.mvp.contract.MyCollectContract;
import com.lanrinex.competition.mvp.model.MyCollectModelImpl;
import com.lanrinex.competition.mvp.presenter.MyCollectPresenterImpl;
import com.lanrinex.competition.rv.adapter.mine.MineCollectAdapter;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.ui.home.InformationDetailActivity;
import com.lanrinex.competition.ui.home.PostDetailActivity;
import com.lanrinex.competition.util.UIUtils;
import com.lanrinex.competition.widget.page.PageStatusLayout;

/**
 * Description: 个人中心-我的收藏
 */
public class MineCollectActivity extends BaseSubActivity<MyCollectPresenterImpl, MyCollectModelImpl> implements MyCollectContract.View {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_title_right)
    ImageView mImgTitleRight;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_page_status)
    PageStatusLayout mLayoutPageStatus;

    private MineCollectAdapter mCollectAdapter;
    /**
     * One-based index of the last page requested; every refresh resets it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Number of items asked for per page, passed as the page size on every query.
     */
    private int SIZE_PAGE_DEFAULT = 10;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mine_collect;
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        initUI();
        initRecyclerView();
        initRefreshLayout();
    }

    private void initUI() {
        mTxtTitle.setText(getString(R.string.txt_mine_collect));
        mImgTitleRight.setImageResource(R.mipmap.icon_collect_edit);
        // These params replace whatever the layout XML gave the right icon, so its 22 by 20 dp
        // size, vertical centring and 10 dp side margins are all set here.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                UIUtils.dip2px(this, 22),
                UIUtils.dip2px(this, 20)
        );
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = UIUtils.dip2px(this, 10);
        layoutParams.rightMargin = UIUtils.dip2px(this, 10);
        mImgTitleRight.setLayoutParams(layoutParams);
        mImgTitleRight.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        mCollectAdapter = new MineCollectAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCollectAdapter);
        // The listener gets the tapped child view, so its id tells a tap that opens the item from
        // a tap on delete.
        mCollectAdapter.setIProxyOnItemClickListener((position, view, listBean) -> {
            switch (view.getId()) {
                case R.id.layout_content:
                    // type 1: post, type 2: information
                    if (TextUtils.equals(listBean.getType(), String.valueOf(1))) {
                        PostDetailActivity.startActivity(this, listBean.getObj_id());
                    } else if (TextUtils.equals(listBean.getType(), String.valueOf(2))) {
                        InformationDetailActivity.startActivity(this, listBean.getObj_id());
                    }
                    break;
                case R.id.img_del:
                    // The list is not changed here; on success onDelCollectItemCallback reloads
                    // from page 1, and a failed delete leaves the list as shown.
                    mAgencyPresenter.delCollectData(
                            buildDialog(R.string.hint_submit, false, false),
                            TYApplication.getInstance().getUserEntity().getAccountid(),
                            2,
                            listBean.getType(),
                            listBean.getObj_id()
                    );
                    break;
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mCurrentPage = 1;
            queryCollectList(true);
        });
        // The page is advanced before the request and the callbacks undo the step if the result is
        // empty or fails. For example, if page 2 comes back empty, mCurrentPage returns to 1 and
        // the next load-more asks for page 2 again.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mCurrentPage++;
            queryCollectList(false);
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs before onResume, so the loading view is up before the first query. It
        // runs only once per creation, so later resumes refresh without it.
        mLayoutPageStatus.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including back from a detail page, so the list is
        // reloaded from page 1 each time.
        queryCollectList(true);
    }

    private void queryCollectList(boolean isRefresh) {
        if (isRefresh) mCurrentPage = 1; // 刷新总是从第一页开始
        mAgencyPresenter.queryCollectList(isRefresh,
                TYApplication.getInstance().getUserEntity().getAccountid(),
                SIZE_PAGE_DEFAULT,
                mCurrentPage
        );
    }

    @Override
    public void onCollectListCallback(boolean isRefresh, BaseEntity<MineCollectEntity> baseEntity) {
        // Results that arrive after the activity has started finishing are dropped, so no view of
        // a closing screen is touched.
        if (this.isFinishing()) {
            return;
        }
        if (isRefresh) {
            // A refresh replaces the whole list with the first page.
            if (baseEntity.getData() != null && baseEntity.getData().getList() != null && !baseEntity.getData().getList().isEmpty()) {
                mCollectAdapter.refreshList(baseEntity.getData().getList());
                mLayoutPageStatus.showContent();
            } else {
                // An empty refresh clears stale items and shows the empty-page view, and a tap on
                // that view reloads from page 1.
                mCollectAdapter.getDataList().clear();
                mCollectAdapter.notifyDataSetChanged();
                if (mCollectAdapter.getDataList().isEmpty()) {
                    mLayoutPageStatus.showNone(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLayoutPageStatus.showLoading();
                            queryCollectList(true);
                        }
                    });
                } else {
                    mLayoutPageStatus.showContent();
                }
            }
        } else {
            if (baseEntity.getData() != null && baseEntity.getData().getList() != null && !baseEntity.getData().getList().isEmpty()) {
                mCollectAdapter.refreshList(false, baseEntity.getData().getList());
            } else {
                // No more items: step back so the next load-more asks for the same page again.
                mCurrentPage--;
            }
            mLayoutPageStatus.showContent();
        }
        runOnUiThread(() -> {
            // The right-hand button hides only when a refresh leaves the list empty; after a
            // load-more it stays visible because earlier pages are still shown.
            mRlRight.setVisibility((isRefresh && mCollectAdapter.getDataList().isEmpty()) ? View.INVISIBLE : View.VISIBLE);
        });
        // Both are finished so whichever indicator is running stops.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onCollectListFailedCallback(boolean isRefresh, BaseEntity<MineCollectEntity> baseEntity) {
        if (this.isFinishing()) {
            return;
        }
        if (isRefresh) {
            // A failed refresh shows the network-error page only when nothing is on screen;
            // otherwise the old items stay.
            if (mCollectAdapter.getDataList().isEmpty()) {
                mLayoutPageStatus.showNetError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLayoutPageStatus.showLoading();
                        queryCollectList(true);
                    }
                });
            } else {
                mLayoutPageStatus.showContent();
            }
        } else {
            // Undoes the page step made by the load-more listener.
            mCurrentPage--;
            mLayoutPageStatus.showContent();
        }
        runOnUiThread(() -> {
            mRlRight.setVisibility((isRefresh && mCollectAdapter.getDataList().isEmpty()) ? View.INVISIBLE : View.VISIBLE);
        });
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onCollectListErrorCallback(TYAppException appException) {
        if (this.isFinishing()) {
            return;
        }
        // Shows the error page whether or not items are on screen; retry reloads with isRefresh
        // true. A failed load-more (the only request above page 1) rolls its page back, and both
        // indicators are finished.
        if (mCurrentPage > 1) mCurrentPage--;
        mLayoutPageStatus.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutPageStatus.showLoading();
                queryCollectList(true);
            }
        });
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDelCollectItemCallback(BaseEntity<String> baseEntity) {
        if (this.isFinishing()) {
            return;
        }
        showToast(getString(R.string.hint_del_success));
        // The list is reloaded from page 1 instead of removing the row from the adapter, so the
        // pages on screen match the server again.
        queryCollectList(true);
    }

    @Override
    public void onDelCollectItemFailedCallback(BaseEntity<String> baseEntity) {
        if (this.isFinishing()) {
            return;
        }
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void onPreExecute() {
    }

    @OnClick({R.id.rl_back, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_right:
                // Each tap on the right-hand button calls toggle on the adapter; the activity
                // keeps no state of its own for it.
                mCollectAdapter.toggle();
                break;
        }
    }
}
