// Stand-in for the NetEase IM SDK (not served): sign-in to the IM service (here the in-process host, LocalIMHost).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
