/*
 * A Serializable pair of content id and list position, so it can be put into an Intent or a Bundle
 * as a single extra.
 */
package com.lanrinex.competition.entity;

import java.io.Serializable;

/**
 * 详情页返回时要刷新的列表行：内容 id 与列表位置（-1 表示未知）
 */
public class RefreshEventEntity implements Serializable {
    private String id;
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
