/*
 * Shows the signed-in user's list of received mentions. It is one of four near-identical list
 * screens in this package, which differ in list kind, row holder, texts and the read event they
 * post. On initialization it posts an InfoReadEvent for the at-me message type. After creation it
 * asks the presenter for the list, and the presenter answers through the success or failure
 * callback, which hand the result to the base list activity. Tapping a row opens the post, news or
 * match detail screen named by the row's type.
 */
package com.lanrinex.competition.ui.infor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lanrinex.competition.rv.vh.info.AiteViewHolder;
import com.lanrinex.competition.ui.base.BaseSubListActivity;
import com.lanrinex.competition.ui.home.InformationDetailActivity;
import com.lanrinex.competition.ui.home.MatchDetailActivity;
import com.lanrinex.competition.ui.home.PostDetailActivity;
import com.lanrinex.competition.widget.page.PageStatusLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoAiteActivity extends BaseSubListActivity<InfoCommonPreImpl, InfoCommonModelImpl, InfoCommonEntity, InfoCommonEntity>
        implements InfoCommonContract.View {

    /**
     * Takes no extras, because the list is fetched for whichever user is signed in when it loads;
     * InfoIMFragment opens it only after a login check.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InfoAiteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPageStatusLayout(PageStatusLayout layout) {
        super.initPageStatusLayout(layout);
        // Text the page status layout shows when the query returns an empty list.
        layout.setNoneHint(getString(R.string.hint_aite_none));
    }

    @Override
    public void initRecyclerView(RecyclerView rv) {
        super.initRecyclerView(rv);
        rv.setBackgroundColor(ContextCompat.getColor(this, R.color.c4Dffffff));
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        super.onInitialized(savedInstance, intentBundles);
        // Posted after the base setup on every creation, so reopening the screen posts the read
        // event again.
        EventBus.getDefault().post(InfoReadEvent.actionByRead(WbsMsgType.AT_ME_MSG.Code, WbsMsgType.AT_ME_MSG.alias));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onCreate has returned, so the first query starts only once
        // creation-time setup is done.
        super.onPostCreate(savedInstanceState);
        _loadInfo();
    }

    private void _loadInfo() {
        // reload is true on both the first load and pull-to-refresh; the value 1 picks the mention
        // list, where the comment, praise and notice screens pass 2, 3 and 4.
        mAgencyPresenter.queryInfoList(true, TYApplication.getInstance().getUserEntity().getAccountid(), 1);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes straight into the base list's data, and a null entry is ignored.
        // "post" and "news" open their detail screen by id, "game" also passes the gid, and any
        // other type does nothing.
        InfoCommonEntity infoEntity = getDataList().get(position);
        if(infoEntity == null) return;

        if(TextUtils.equals(infoEntity.getType(), "post")){
            PostDetailActivity.startActivity(this, infoEntity.getId());
        }else if(TextUtils.equals(infoEntity.getType(), "news")){
            InformationDetailActivity.startActivity(this, infoEntity.getId());
        }else if(TextUtils.equals(infoEntity.getType(), "game")){
            MatchDetailActivity.startActivity(this, infoEntity.getId(), infoEntity.getGid());
        }
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.txt_receive_aite);
    }

    @Override
    public boolean isEnabledLoadMore() {
        // With load-more off, _onLoadMore is left empty and _onRefresh ignores its page argument,
        // so each load is the whole list.
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public Class[] getTargetClass() {
        // AiteViewHolder is the only holder class supplied, so it binds every row.
        return new Class[]{AiteViewHolder.class};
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
        // A response can arrive after the user has left; a finishing activity skips the update.
        if(isFinishing()) return;
        _handleSuccess(entity.getData());
    }

    @Override
    public void onQueryInfoListFailedCallback(boolean reload, BaseEntity<List<InfoCommonEntity>> entity) {
        if(isFinishing()) return;
        // The entity is not read here; the base handler gets no message and the fixed value 1.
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
