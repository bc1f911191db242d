/*
 * Receives the clicked view and its topic model when a topic span is clicked.
 */
package com.lanrinex.competition.widget.emoji.richtext.listener;

import android.view.View;

import com.lanrinex.competition.widget.emoji.richtext.TopicModel;

public interface SpanTopicCallBack {
    void onClick(View widget, TopicModel topicModel);
}
