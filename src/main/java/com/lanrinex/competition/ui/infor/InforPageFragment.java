/*
 * Shows a page with a create-group entry: a tap opens group creation for a logged-in user and the
 * login screen otherwise. The layout comes from getLayoutId, and onInitialized wires the click
 * handler.
 */
package com.lanrinex.competition.ui.infor;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.im.CreateGroupActivity;
import com.lanrinex.competition.ui.base.BaseSubFragment;
import com.lanrinex.competition.widget.TyClickLayout;

public class InforPageFragment extends BaseSubFragment {

    @BindView(R.id.layout_create_group)
    TyClickLayout mLayoutCreateGroup;
    @BindView(R.id.container)
    FrameLayout mContainer;

    /**
     * Takes no arguments, so onInitialized gets nothing it needs from argumentsData.
     */
    public static InforPageFragment getInstance() {
        return new InforPageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_infor_page;
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle argumentsData) {
        initListener();
    }

    private void initListener() {
        // The login state is read on each tap rather than when the listener is set, so logging in
        // later takes effect without rebuilding the page.
        mLayoutCreateGroup.setProxyClickLayoutCallback(view -> {
            // 与消息页的其他入口一样，未登录先去登录
            if (TYApplication.getInstance().isLogin()) {
                CreateGroupActivity.startToCreateGroup(getActivity());
            } else {
                LoginActivity.start(getActivity());
            }
        });
    }
}
