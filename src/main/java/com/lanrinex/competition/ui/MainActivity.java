package com.lanrinex.competition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrinex.competition.R;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.core.WbsMsgType;
import com.lanrinex.competition.db.Preferences;
import com.lanrinex.competition.event.EventAlias;
import com.lanrinex.competition.event.action.SwitchLoginStatusEvent;
import com.lanrinex.competition.event.home.DeliverActionEvent;
import com.lanrinex.competition.event.home.TabSwitchEvent;
import com.lanrinex.competition.event.mine.AvatarChoseCallEvent;
import com.lanrinex.competition.event.mine.MineAvaClickEvent;
import com.lanrinex.competition.event.wbs.IMPageRefreshEvent;
import com.lanrinex.competition.event.wbs.InfoReadEvent;
import com.lanrinex.competition.event.wbs.WbsInfoEvent;
import com.lanrinex.competition.im.reminder.ReminderManager;
import com.lanrinex.competition.im.reminder.ReminderSettings;
import com.lanrinex.competition.service.NotifyService;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.base.BaseActivity;
import com.lanrinex.competition.ui.mine.AvatarViewActivity;
import com.lanrinex.competition.widget.picker.AvatarActionPickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、数据、社区、消息、我的五个tab。
 * tab页首次选中时添加，之后只做show/hide（页面保留各自的视图与状态）
 */
public class MainActivity extends BaseActivity implements ReminderManager.UnreadNumChangedCallback {

    private static final String KEY_CURRENT_TAB = "key_current_tab";

    private final View[] mTabViews = new View[TabProvider.values().length];
    private TextView mTxtInfoUnread;
    private AvatarActionPickerView mAvatarPickerView;
    private int mCurrentPosition = -1;
    /**
     * 点击“我的”而未登录时为true：登录成功后切到“我的”
     */
    private boolean mIsMineAfterLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void onInitialized(Bundle savedInstanceState, Bundle intentBundle) {
        ViewGroup bottomBar = findViewById(R.id.layout_bottom_bar);
        mTxtInfoUnread = findViewById(R.id.txt_info_unread);
        for (TabProvider tab : TabProvider.values()) {
            mTabViews[tab.mPosition] = bottomBar.getChildAt(tab.mPosition);
            mTabViews[tab.mPosition].setOnClickListener(v -> onTabClick(tab));
        }
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        int position = TabProvider.HOME.mPosition;
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(KEY_CURRENT_TAB, position);
            if (TabProvider.values()[position].mIsNeedLogin && !isLogin()) position = TabProvider.HOME.mPosition;
        }
        switchTab(position);
        refreshUnreadBadge();
        if (isLogin()) {
            startService(new Intent(this, NotifyService.class));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, mCurrentPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 登录页已关闭（成功时SwitchLoginStatusEvent已先到达）
        mIsMineAfterLogin = false;
    }

    private void onTabClick(TabProvider tab) {
        if (tab.mIsNeedLogin && !isLogin()) {
            mIsMineAfterLogin = true;
            LoginActivity.start(this, EventAlias.ACTION_START_FROM_MAIN);
            overridePendingTransition(R.anim.down_to_up, R.anim.none);
            return;
        }
        switchTab(tab.mPosition);
    }

    /**
     * 切换tab：未添加过的页面先添加，其余只show/hide
     */
    private void switchTab(int position) {
        if (position == mCurrentPosition) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (TabProvider tab : TabProvider.values()) {
            Fragment fragment = fragmentManager.findFragmentByTag(tab.mAlias);
            if (tab.mPosition == position) {
                if (fragment == null) {
                    fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), tab.mClassName);
                    transaction.add(R.id.layout_content, fragment, tab.mAlias);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            setChildrenSelected(mTabViews[tab.mPosition], tab.mPosition == position);
        }
        transaction.commitNowAllowingStateLoss();
        mCurrentPosition = position;
    }

    private void setChildrenSelected(View view, boolean selected) {
        view.setSelected(selected);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setChildrenSelected(group.getChildAt(i), selected);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String action = intent.getStringExtra(EventAlias.FILTER_INTENT_EVENT_ALIAS);
        if (TextUtils.equals(EventAlias.ACTION_FROM_LOGIN_OUT_TO_MAIN, action)) {
            // 退出登录：离开“我的”，回到首页
            switchTab(TabProvider.HOME.mPosition);
            refreshUnreadBadge();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeLoginStatus(SwitchLoginStatusEvent event) {
        if (isLogin()) {
            if (mIsMineAfterLogin) {
                mIsMineAfterLogin = false;
                switchTab(TabProvider.MINE.mPosition);
            }
        } else if (mCurrentPosition == TabProvider.MINE.mPosition) {
            switchTab(TabProvider.HOME.mPosition);
        }
        EventBus.getDefault().post(IMPageRefreshEvent.initializeEvent()); // 消息页头部随登录状态刷新（退出时各计数已清零）
        refreshUnreadBadge();
    }

    /**
     * 首页跳转到社区/数据tab，并把游戏交给目标页（粘性事件，页面首次添加时也能收到）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeTabSwitch(TabSwitchEvent event) {
        // 先发后切：首次添加的页面在注册时即收到游戏，首次加载就是该游戏（不会先查默认游戏再被覆盖）
        if (event.getEventCode() == TabSwitchEvent.ACTION_HOME_TO_COMMUNITY_TAB) {
            EventBus.getDefault().postSticky(DeliverActionEvent.actionDeliverToCommunity(event.getAlias(), event.getArgs()));
        } else if (event.getEventCode() == TabSwitchEvent.ACTION_HOME_TO_MATCH_TAB) {
            EventBus.getDefault().postSticky(DeliverActionEvent.actionDeliverToData(event.getAlias(), event.getArgs()));
        }
        switchTab(event.getEventArgs());
    }

    /**
     * “我的”页头像：查看大图或更换头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeAvatarClick(MineAvaClickEvent event) {
        if (mAvatarPickerView == null) {
            mAvatarPickerView = new AvatarActionPickerView(this);
            mAvatarPickerView.setIProxyAvatarActionCallback(new AvatarActionPickerView.IProxyAvatarActionCallback() {
                @Override
                public void onViewAvatar(String urlParams) {
                    AvatarViewActivity.start(MainActivity.this, urlParams);
                }

                @Override
                public void onModifyAvatar() {
                    EventBus.getDefault().post(AvatarChoseCallEvent.actionToChoseAvatar());
                }
            });
        }
        mAvatarPickerView.setUrlParams(event.getEventArgs());
        mAvatarPickerView.show();
    }

    /**
     * 长连接消息：对应类别未读数加一
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWbsInfo(WbsInfoEvent event) {
        int code = event.getEventCode();
        if (code == WbsMsgType.AT_ME_MSG.Code) {
            Preferences.setAITECount(Preferences.getAITECount() + 1);
        } else if (code == WbsMsgType.COMMENT_MSG.Code) {
            Preferences.setCommentCount(Preferences.getCommentCount() + 1);
        } else if (code == WbsMsgType.COLLECT_MSG.Code) {
            Preferences.setCollectCount(Preferences.getCollectCount() + 1);
        } else if (code == WbsMsgType.SYSTEM_MSG.Code) {
            Preferences.increaseNotice();
        } else {
            return;
        }
        EventBus.getDefault().post(IMPageRefreshEvent.initializeEvent());
        refreshUnreadBadge();
    }

    /**
     * 消息列表已读：对应类别未读数清零
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeInfoRead(InfoReadEvent event) {
        int code = event.getEventCode();
        if (code == WbsMsgType.AT_ME_MSG.Code) {
            Preferences.setAITECount(0);
        } else if (code == WbsMsgType.COMMENT_MSG.Code) {
            Preferences.setCommentCount(0);
        } else if (code == WbsMsgType.COLLECT_MSG.Code) {
            Preferences.setCollectCount(0);
        } else if (code == WbsMsgType.SYSTEM_MSG.Code) {
            Preferences.setNoticeCount(0);
        } else {
            return;
        }
        EventBus.getDefault().post(IMPageRefreshEvent.initializeEvent());
        refreshUnreadBadge();
    }

    @Override
    public void onUnreadNumChanged(ReminderManager.ReminderItem item) {
        refreshUnreadBadge();
    }

    /**
     * 消息tab角标：四类消息未读数 + 会话未读数
     */
    private void refreshUnreadBadge() {
        if (mTxtInfoUnread == null) return;
        int unread = ReminderManager.getInstance().getSessionUnreadNum();
        if (isLogin()) {
            unread += Preferences.getTotalUnreadInfoCount();
        }
        mTxtInfoUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        mTxtInfoUnread.setText(ReminderSettings.formatUnreadMsg(unread));
    }

    @Override
    protected void onDestroy() {
        ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        super.onDestroy();
    }
}
