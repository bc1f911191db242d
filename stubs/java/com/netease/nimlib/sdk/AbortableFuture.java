// Stand-in for the NetEase IM SDK (not served): a pending IM request the caller attaches its callback to.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);

    boolean abort();
}
