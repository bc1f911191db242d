/*
 * Name and id of a topic, fixed at construction. ClickTopicSpan hands the whole object to its
 * callback when the topic text is tapped.
 */
package com.lanrinex.competition.widget.emoji.richtext;

import java.io.Serializable;

/**
 * 话题：名称与 id
 */
public class TopicModel implements Serializable {
    private String topicName;
    private String topicId;

    public TopicModel(String topicName, String topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicId() {
        return topicId;
    }
}
