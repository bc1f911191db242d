package com.lanrinex.competition.entity.share;

import com.google.gson.JsonElement;

/**
 * H5 页面交给分享的内容（JS 桥 user_share_info 的 JSON），也由分享面板直接新建。
 * type 为 3 时才带 components 与 gid；myself 表示是否本人的内容（决定面板里有无“删除”）。
 */
public class ShareInfo {
    private int type;
    private String obj_id;
    private String title;
    private String content;
    private String imgurl;
    private String gid;
    /**
     * 原样保留页面给的 JSON 值，提交时以其 JSON 文本发送
     */
    private JsonElement components;
    public boolean myself;

    public int getType() {
        return type;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getGid() {
        return gid;
    }

    public JsonElement getComponents() {
        return components;
    }
}
