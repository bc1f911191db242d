package com.lanrinex.competition.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 当前版本名（清单里的 versionName），取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
