// Stand-in for the NetEase IM SDK (not served): entry point of the IM client; its services are those of the
// in-process host com.netease.nimlib.LocalIMHost.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.LocalIMHost;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new LocalIMHost.Auth());
    }

    /** Starts the client; with a LoginInfo it signs in at once (the SDK's automatic login). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalIMHost.init(context.getApplicationContext(), options);
        LocalIMHost.signIn(info);
    }

    public static <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) throw new IllegalArgumentException("No IM service " + clazz.getName());
        return clazz.cast(service);
    }
}
