/*
 * An X5 WebView with JavaScript and DOM storage turned on in its constructor.
 */
package com.lanrinex.competition.widget.webView;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 应用内 H5 页面的 X5 WebView 基类：开启 JavaScript（页面通过 JS 桥与应用交互）与 DOM 存储。
 */
public class TYWebView extends WebView {

    public TYWebView(Context context) {
        // Passes null attributes so that code-built views get the same settings.
        this(context, null);
    }

    public TYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
