// Stand-in for the NetEase IM UI kit (im.nim.uikit fork, not served): the kit's entry point. It opens the
// P2P, team and team-info screens; the app routes them to its own activities with the three set...Activity
// hooks (called from its im.SessionHelper), otherwise the kit's own screens open.
package im.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import im.nim.uikit.business.session.activity.P2PMessageActivity;
import im.nim.uikit.business.session.activity.TeamMessageActivity;
import im.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;

public final class NimUIKit {
    /** Extra of the session screens: the account (P2P) or team id (Team). */
    public static final String EXTRA_ACCOUNT = "account";

    private static Context sContext;
    private static UIKitOptions sOptions;
    private static String sAccount;
    private static Class<? extends P2PMessageActivity> sP2PActivity = P2PMessageActivity.class;
    private static Class<? extends TeamMessageActivity> sTeamActivity = TeamMessageActivity.class;
    private static Class<? extends AdvancedTeamInfoActivity> sTeamInfoActivity = AdvancedTeamInfoActivity.class;

    private NimUIKit() {
    }

    public static void init(Context context, UIKitOptions options) {
        sContext = context.getApplicationContext();
        sOptions = options == null ? new UIKitOptions() : options;
    }

    public static Context getContext() {
        return sContext;
    }

    public static UIKitOptions getOptions() {
        return sOptions;
    }

    public static void setAccount(String account) {
        sAccount = account;
    }

    public static String getAccount() {
        return sAccount;
    }

    /** Signs in to the IM service; on success the kit's account is the one signed in. */
    public static AbortableFuture<LoginInfo> login(LoginInfo info, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(info);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                setAccount(param.getAccount());
                if (callback != null) callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) callback.onException(exception);
            }
        });
        return future;
    }

    /** Screen of a P2P conversation; the class gets the account under EXTRA_ACCOUNT. */
    public static void setP2PSessionActivity(Class<? extends P2PMessageActivity> activity) {
        sP2PActivity = activity;
    }

    /** Screen of a team conversation; the class gets the team id under EXTRA_ACCOUNT. */
    public static void setTeamSessionActivity(Class<? extends TeamMessageActivity> activity) {
        sTeamActivity = activity;
    }

    /** Team info screen opened from a team conversation; the class gets the team id under AdvancedTeamInfoActivity.EXTRA_ID. */
    public static void setTeamInfoActivity(Class<? extends AdvancedTeamInfoActivity> activity) {
        sTeamInfoActivity = activity;
    }

    public static void startP2PSession(Context context, String account) {
        start(context, new Intent(context, sP2PActivity).putExtra(EXTRA_ACCOUNT, account));
    }

    public static void startTeamSession(Context context, String tid) {
        start(context, new Intent(context, sTeamActivity).putExtra(EXTRA_ACCOUNT, tid));
    }

    public static void startTeamInfo(Context context, String tid) {
        start(context, new Intent(context, sTeamInfoActivity).putExtra(AdvancedTeamInfoActivity.EXTRA_ID, tid));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
