/*
 * Shows the signed-in user's system notices. On initialization it posts an InfoReadEvent for the
 * system message type, and after creation it asks the presenter for list kind 4. The presenter's
 * success or failure callback passes the outcome to the base list activity. Unlike the mention,
 * comment and praise screens, a tap on a notice opens nothing.
 */
package com.lanrinex.competition.ui.infor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.core.WbsMsgType;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.info.InfoCommonEntity;
import com.lanrinex.competition.event.wbs.InfoReadEvent;
import com.lanrinex.competition.mvp.contract.info.InfoCommonContract;
import com.lanrinex.competition.mvp.model.info.InfoCommonModelImpl;
import com.lanrinex.competition.mvp.presenter.info.InfoCommonPreImpl;
import com.lanrinex.competition.rv.vh.info.NoticeViewHolder;
import com.lanrinex.competition.ui.base.BaseSubListActivity;
import com.lanrinex.competition.widget.page.PageStatusLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoNoticeActivity extends BaseSubListActivity<InfoCommonPreImpl, InfoCommonModelImpl, InfoCommonEntity, InfoCommonEntity>
    implements InfoCommonContract.View {

    public static void start(Context context) {
        Intent intent = new Intent(context, InfoNoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPageStatusLayout(PageStatusLayout layout) {
        super.initPageStatusLayout(layout);
        // Hint the page status layout shows when there are no notices.
        layout.setNoneHint(getString(R.string.hint_none_notice));
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        // Here the read event is posted before the base setup, while the mention, comment and
        // praise screens post theirs after it.
        EventBus.getDefault().post(InfoReadEvent.actionByRead(WbsMsgType.SYSTEM_MSG.Code, WbsMsgType.SYSTEM_MSG.alias));
        super.onInitialized(savedInstance, intentBundles);
    }

    @Override
    public void initRecyclerView(RecyclerView rv) {
        super.initRecyclerView(rv);
        rv.setBackgroundColor(ContextCompat.getColor(this, R.color.c4Dffffff));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Deferred to onPostCreate so that onCreate and its setup have finished before the query
        // goes out.
        _loadInfo();
    }

    private void _loadInfo() {
        // 4 selects the notice list; reload is true on both the first load and refresh.
        mAgencyPresenter.queryInfoList(true, TYApplication.getInstance().getUserEntity().getAccountid(), 4);
    }

    /**
     * Taps on notices do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.txt_notice);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public boolean isEnabledLoadMore() {
        // Load-more is off; _onRefresh ignores its page and reloads the full list each time.
        return false;
    }

    @Override
    public Class[] getTargetClass() {
        // NoticeViewHolder is the only holder class supplied, so it binds every notice row.
        return new Class[]{NoticeViewHolder.class};
    }

    @Override
    public void _onRefresh(SmartRefreshLayout refreshLayout, int page) {
        _loadInfo();
    }

    @Override
    public void _onLoadMore(SmartRefreshLayout refreshLayout, int page) {

    }

    @Override
    public void onQueryInfoListCallback(boolean reload, BaseEntity<List<InfoCommonEntity>> entity) {
        // A reply that lands while the activity is finishing is dropped.
        if(isFinishing()) return;
        _handleSuccess(entity.getData());
    }

    @Override
    public void onQueryInfoListFailedCallback(boolean reload, BaseEntity<List<InfoCommonEntity>> entity) {
        if(isFinishing()) return;
        // The failure entity is not read; the base handler gets a null message and the value 1.
        _handleFailure(null, 1);
    }

    @Override
    public void showToast(String message) {
        toast(message);
    }

    @Override
    public void onPreExecute() {

    }
}
