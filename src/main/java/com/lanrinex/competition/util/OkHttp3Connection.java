package com.lanrinex.competition.util;

import com.lanrinex.appupdate.connection.DownloadConnectionCreator;

import okhttp3.OkHttpClient;

/**
 * 升级库下载安装包所用的连接：走 OkHttp 3
 */
public class OkHttp3Connection {

    /**
     * 用给定的 OkHttpClient.Builder（超时、重试等设置）建出下载用的客户端
     */
    public static class Creator implements DownloadConnectionCreator {
        private final OkHttpClient mClient;

        public Creator(OkHttpClient.Builder builder) {
            mClient = builder.build();
        }
    }
}
