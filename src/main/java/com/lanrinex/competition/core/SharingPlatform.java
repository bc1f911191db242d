package com.lanrinex.competition.core;

import com.lanrinex.competition.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分享平台管理类
 */
public class SharingPlatform {

    private List<Platform> mPlatformList = new ArrayList<>();

    private static volatile SharingPlatform sInstance = null;

    public static SharingPlatform getInstance() {
        if (sInstance == null) {
            synchronized (SharingPlatform.class) {
                if (sInstance == null) {
                    sInstance = new SharingPlatform();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取分享平台列表
     *
     * @param isSelf 是否是自己
     * @return 分享平台列表
     */
    public List<Platform> getPlatformList(boolean isSelf) {
        mPlatformList.clear();
        int size = isSelf ? Platform.values().length : Platform.values().length - 1;
        mPlatformList.addAll(Arrays.asList(Platform.values()).subList(0, size));
        return mPlatformList;
    }

    public enum Platform {
        /**
         * 分享到微信好友
         */
        WE_CHAT(R.mipmap.ic_wechat_share, "微信", 1, "微信好友", SHARE_MEDIA.WEIXIN),
        /**
         * 分享到微信朋友圈
         */
        WE_CHAT_FRIEND(R.mipmap.ic_friend_circle, "微信", 1, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE),
        /**
         * 分享qq好友
         */
        QQ(R.mipmap.icon_qq_share, "qq", 2, "QQ", SHARE_MEDIA.QQ),
        /**
         * 分享qq空间
         */
        QQ_ZONE(R.mipmap.icon_qq_zone, "qq", 2, "QQ空间", SHARE_MEDIA.QZONE),
        /**
         * 删除
         */
        DEL(R.mipmap.icon_share_del, "del", -1, "删除", null);

        public int imgResId;

        public String alias;

        public int channelCode;

        public String name;

        public SHARE_MEDIA shareMedia;

        Platform(int imgResId, String alias, int channelCode, String name, SHARE_MEDIA shareMedia) {
            this.imgResId = imgResId;
            this.alias = alias;
            this.channelCode = channelCode;
            this.name = name;
            this.shareMedia = shareMedia;
        }
    }
}
