/*
 * Clickable span for one topic. It paints its text in a fixed color without underline and reports
 * the tapped view and its TopicModel to a callback.
 */
package com.lanrinex.competition.widget.emoji.richtext.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanrinex.competition.widget.emoji.richtext.TopicModel;
import com.lanrinex.competition.widget.emoji.richtext.listener.SpanTopicCallBack;

/**
 * 可点击的 #话题# 文字：着色、无下划线，点击回调该话题
 */
public class ClickTopicSpan extends ClickableSpan {
    protected final Context context;
    protected final TopicModel topicModel;
    protected final int color;
    protected final SpanTopicCallBack spanTopicCallBack;

    public ClickTopicSpan(Context context, TopicModel topicModel, int color, SpanTopicCallBack spanTopicCallBack) {
        this.context = context;
        this.topicModel = topicModel;
        this.color = color;
        this.spanTopicCallBack = spanTopicCallBack;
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
        if (spanTopicCallBack != null) {
            spanTopicCallBack.onClick(widget, topicModel);
        }
    }
}
