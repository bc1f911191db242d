/*
 * Adds nothing to FetchLocalResWebView and offers only the inflation-style constructor.
 */
package com.lanrinex.competition.widget.webView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只报告首次加载状态的 WebView（IXWebLoadListener）：即不设本地资源目录的 FetchLocalResWebView，
 * 所有请求都走网络。
 */
public class TaieWebView extends FetchLocalResWebView {

    public TaieWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
