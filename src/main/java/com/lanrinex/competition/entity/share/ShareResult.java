/*
 * Read-only link, title, description and thumbnail URL for handing to a share target; all four
 * stay null if the reply omits them.
 */
package com.lanrinex.competition.entity.share;

/**
 * client/getshareurl 的结果：分享出去的链接、标题、描述与缩略图
 */
public class ShareResult {
    private String url;
    private String title;
    private String content;
    private String imgurl;

    public String getUrl() {
        return url;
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
}
