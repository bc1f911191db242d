/*
 * Builds the NIM SDK options with the SDK's storage root under the app's cache directory, and
 * chooses that directory from external cache with a fallback to internal cache.
 */
package com.lanrinex.competition.im;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;
import java.io.IOException;

/**
 * 云信 SDK 配置
 */
public class TyIMConfigureOptions {

    /**
     * 云信 SDK 初始化配置（appKey 为空时 SDK 读取清单中的 com.netease.nim.appKey）
     */
    public static SDKOptions options(Context context) {
        SDKOptions options = new SDKOptions();
        // SDK 的消息、图片、日志等文件目录
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        return options;
    }

    /**
     * 应用缓存根目录：优先外部缓存目录，不可用时用内部缓存目录
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // getExternalCacheDir returns null when shared storage is unavailable, and
            // getCanonicalPath can throw; either case leaves storageRootPath null.
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                storageRootPath = cacheDir.getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The internal cache directory is the fallback for a null or empty external path.
        if (TextUtils.isEmpty(storageRootPath)) {
            storageRootPath = context.getCacheDir().getAbsolutePath();
        }
        return storageRootPath;
    }
}
