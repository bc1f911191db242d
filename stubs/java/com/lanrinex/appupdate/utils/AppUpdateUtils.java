// Stand-in for the maker's update library com.lanrinex.appupdate (not served): holds the app's update settings.
// The update server is a host; the stand-in checks nothing and downloads nothing.
package com.lanrinex.appupdate.utils;

import android.content.Context;

import com.lanrinex.appupdate.model.UpdateConfig;

public class AppUpdateUtils {
    private static UpdateConfig sConfig;

    public static void init(Context context, UpdateConfig config) {
        sConfig = config;
    }

    public static UpdateConfig getConfig() {
        return sConfig;
    }
}
