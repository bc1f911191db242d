// Stand-in for Umeng's simplified QQ SDK (a sign-in host, not served). No QQ app or server is reached: the
// QQ account is this device's local one, an openid made once per install and kept in the app's
// preferences. login() answers the listener on the main thread with the JSON a QQ sign-in gives
// (ret, openid, access_token, expires_in) plus the profile fields the app's QQ sign-in sends on
// (nickname made from the openid; gender and figureurl_qq_2 empty, as the local account has none).
package com.umeng.qq.tencent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class Tencent {
    private static final String PREFS = "umeng_qq_local_account";
    private static final long EXPIRES_IN = 7776000L;

    private final String appId;
    private final Context context;
    private final QQToken token = new QQToken();

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            prefs.edit().putString("openid", openId).apply();
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        token.set(openId, accessToken, EXPIRES_IN);
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0)
                    .put("openid", openId)
                    .put("access_token", accessToken)
                    .put("expires_in", String.valueOf(EXPIRES_IN))
                    .put("nickname", "QQ用户" + openId.substring(0, 6))
                    .put("gender", "")
                    .put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
        return 0;
    }
}
