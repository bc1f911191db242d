/*
 * Extends the IM recent-contacts list with a header that opens the four message lists and shows
 * their unread counts. A header tap opens the mention, comment, praise-and-collect or notice
 * screen when the user is logged in, and the login screen otherwise; tapping a recent contact
 * opens a one-to-one or team chat. The fragment is registered with the default EventBus while its
 * view exists. A login-status event switches the IM setup to the current login state, and an
 * IMPageRefreshEvent reloads the four counts from Preferences into the header.
 */
package com.lanrinex.competition.ui.infor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.Preferences;
import com.lanrinex.competition.event.action.SwitchLoginStatusEvent;
import com.lanrinex.competition.event.wbs.IMPageRefreshEvent;
import com.lanrinex.competition.im.SessionHelper;
import com.lanrinex.competition.im.reminder.ReminderManager;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.infor.InfoHeaderLayout;

import im.nim.uikit.business.recent.RecentContactsCallback;
import im.nim.uikit.business.recent.RecentContactsFragment;
import im.nim.uikit.common.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoIMFragment extends RecentContactsFragment {

    /**
     * Set in initUI and read again by the login-status subscriber, which therefore depends on
     * initUI having run.
     */
    private TYApplication mApplication;

    /**
     * Counts are read on the first resume of each view; after that they change only through
     * IMPageRefreshEvent.
     */
    private boolean mIsFirstIn = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each created view registers once.
        // Registration happens before the base view is built, so an event can arrive early; the
        // null checks in both subscribers allow for that.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isShowHeaderLayout() {
        return true;
    }

    @Override
    protected void initUI() {
        mInfoHeaderLayout.setVisibility(View.VISIBLE);
        mApplication = (TYApplication) TYApplication.getInstance();

        // 1：@我，2：评论，3：赞和收藏，4：通知
        mInfoHeaderLayout.setIProxyInfoActionCallback(actionType -> {
            // Login is checked at tap time, so a user who logged out after the view was built is
            // sent to LoginActivity instead of the list.
            switch (actionType) {
                case InfoHeaderLayout.TYPE_AITE: {
                    LogUtils.i("##@");
                    if(mApplication.isLogin()) {
                        InfoAiteActivity.start(getActivity());
                    } else {
                        LoginActivity.start(getActivity());
                    }

                }break;
                case InfoHeaderLayout.TYPE_COMMENT: {
                    LogUtils.i("##comment");
                    if(mApplication.isLogin()) {
                        InfoCommentActivity.start(getActivity());
                    } else {
                        LoginActivity.start(getActivity());
                    }
                }break;
                case InfoHeaderLayout.TYPE_PRAISE: {
                    LogUtils.i("##praise");
                    if(mApplication.isLogin()) {
                        InfoPraiseActivity.start(getActivity());
                    } else {
                        LoginActivity.start(getActivity());
                    }
                }break;
                case InfoHeaderLayout.TYPE_NOTICE: {
                    LogUtils.i("##notice");
                    if(mApplication.isLogin()) {
                        InfoNoticeActivity.start(getActivity());
                    } else {
                        LoginActivity.start(getActivity());
                    }
                }break;
            }
        });

        setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // The recent-contacts unread total goes to ReminderManager; the four header counts
                // are kept apart and come from Preferences.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only P2P and Team sessions open a chat; super teams get a toast and any other
                // session type does nothing.
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                        break;
                    case SUPER_TEAM:
                        ToastHelper.showToast(getActivity(), "超大群开发者按需实现");
                        break;
                    default:
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
    }

    @Override
    protected boolean isInitializeIMConfigure() {
        // Answers from the login state at the moment the base fragment asks; later login changes
        // reach the IM setup through onSubscribeUpdatedLoginStatus.
        return TYApplication.getInstance().isLogin();
    }

    /**
     * 切换用户登录状态之后，按当前登录状态更新 IM 配置
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeUpdatedLoginStatus(SwitchLoginStatusEvent event) {
        // The event can come before the recent-contacts adapter exists, and then there is nothing
        // to reconfigure yet.
        if(adapter == null) return;
        LogUtils._im_i("##Begin refresh IM Page~");

        // The login state is read again from the application rather than from the event, so the IM
        // setup follows the current state.
        changeIMConfigureStatus(mApplication.isLogin());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeUnreadChanged(IMPageRefreshEvent event) {
        if(event == null) return;
        LogUtils._im_i("#Begin refresh Info unread count.");
        // The event carries nothing used here; it only triggers a reread of the stored counts.
        refreshPage();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        mIsFirstIn = true;   // a new view reads the counts again, missed events included
        super.onDestroyView();
    }

    private void refreshPage(){
        // Skipped while there is no header to update.
        if(mInfoHeaderLayout == null) return;

        // All four values are read from Preferences, not from any event, so whatever last stored
        // them decides what the header shows.
        mInfoHeaderLayout.refreshNotice(Preferences.getNoticeCount());
        mInfoHeaderLayout.refreshAiTe(Preferences.getAITECount());
        mInfoHeaderLayout.refreshCollect(Preferences.getCollectCount());
        mInfoHeaderLayout.refreshComment(Preferences.getCommentCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes of the same view skip this and rely on IMPageRefreshEvent to keep the
        // counts current.
        if(mIsFirstIn){
            LogUtils._im_i("#####onResume#######");
            // The flag is cleared only after the counts are read, so a view that has not resumed
            // yet still gets its first read.
            refreshPage();
            mIsFirstIn = false;
        }
    }
}
