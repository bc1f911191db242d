/*
 * Clickable link span drawn in a fixed color without underline. On a tap it classes its string as
 * a phone number or a url and calls the matching callback method.
 */
package com.lanrinex.competition.widget.emoji.richtext.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanrinex.competition.widget.emoji.richtext.listener.SpanUrlCallBack;

/**
 * 可点击的链接文字：网址回调 url，纯数字（电话）回调 phone
 */
public class LinkSpan extends ClickableSpan {
    protected final Context context;
    protected final String url;
    protected final int color;
    protected final SpanUrlCallBack spanUrlCallBack;

    public LinkSpan(Context context, String url, int color, SpanUrlCallBack spanUrlCallBack) {
        this.context = context;
        this.url = url;
        this.color = color;
        this.spanUrlCallBack = spanUrlCallBack;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // A null callback or a null url makes the tap do nothing.
        if (spanUrlCallBack == null || url == null) {
            return;
        }
        // The whole string must be an optional '+' followed by digits or hyphens. "+86-10-1234"
        // goes to phone, while "12a" goes to url.
        if (url.matches("\\+?[0-9\\-]+")) {
            spanUrlCallBack.phone(widget, url);
        } else {
            spanUrlCallBack.url(widget, url);
        }
    }
}
