/*
 * Factory contract that lets a caller supply its own span objects for user mentions, topics and
 * links. Each method receives the context, the model or URL, a hasRead int and the click callback
 * that the returned span should use.
 */
package com.lanrinex.competition.widget.emoji.richtext.listener;

import android.content.Context;

import com.lanrinex.competition.widget.emoji.richtext.TopicModel;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;
import com.lanrinex.competition.widget.emoji.richtext.span.ClickAtUserSpan;
import com.lanrinex.competition.widget.emoji.richtext.span.ClickTopicSpan;
import com.lanrinex.competition.widget.emoji.richtext.span.LinkSpan;

public interface SpanCreateListener {

    ClickAtUserSpan getCustomClickAtUserSpan(Context context, UserModel userModel, int hasRead, SpanAtUserCallBack spanAtUserCallBack);//@的span

    ClickTopicSpan getCustomClickTopicSpan(Context context, TopicModel topicModel, int hasRead, SpanTopicCallBack spanTopicCallBack);//话题span

    LinkSpan getCustomLinkSpan(Context context, String url, int hasRead, SpanUrlCallBack spanUrlCallBack);//链接span
}
