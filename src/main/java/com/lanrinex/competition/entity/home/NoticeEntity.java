/*
 * Wraps one notice text, named local, in a Serializable holder that is set at construction and can
 * be replaced through its setter.
 */
package com.lanrinex.competition.entity.home;

import java.io.Serializable;

public class NoticeEntity implements Serializable {

    private String localContent; // 本地公告

    public NoticeEntity(String localContent) {
        this.localContent = localContent;
    }

    public String getLocalContent() {
        return localContent;
    }

    public void setLocalContent(String localContent) {
        this.localContent = localContent;
    }
}
