/*
 * One-method listener, usable as a lambda, for taps on a layout.
 */
package com.lanrinex.competition.callback;

import android.view.View;

/**
 * TyClickLayout 的点击回调，view 为被点击的布局本身
 */
public interface IProxyClickLayoutCallback {
    void onLayoutClickListener(View view);
}
