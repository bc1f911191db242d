/*
 * Clickable span for one mention. It paints its text in a fixed color without underline and
 * reports the tapped view and its UserModel to a callback.
 */
package com.lanrinex.competition.widget.emoji.richtext.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanrinex.competition.widget.emoji.richtext.UserModel;
import com.lanrinex.competition.widget.emoji.richtext.listener.SpanAtUserCallBack;

/**
 * 可点击的 @用户 文字：着色、无下划线，点击回调该用户
 */
public class ClickAtUserSpan extends ClickableSpan {
    protected final Context context;
    protected final UserModel userModel;
    protected final int color;
    protected final SpanAtUserCallBack spanAtUserCallBack;

    public ClickAtUserSpan(Context context, UserModel userModel, int color, SpanAtUserCallBack spanAtUserCallBack) {
        this.context = context;
        this.userModel = userModel;
        this.color = color;
        this.spanAtUserCallBack = spanAtUserCallBack;
    }

    /**
     * Replaces the link color and underline the TextView would otherwise apply.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    /**
     * Taps arrive only when the hosting TextView has a movement method such as LinkMovementMethod.
     * A null callback makes the tap do nothing.
     */
    @Override
    public void onClick(View widget) {
        if (spanAtUserCallBack != null) {
            spanAtUserCallBack.onClick(widget, userModel);
        }
    }
}
