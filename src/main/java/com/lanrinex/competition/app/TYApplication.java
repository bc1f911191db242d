/*
 * Sets the debug and log switches from BuildConfig.DEBUG, lets the base application start, then
 * sets up preferences and file directories.
 */
package com.lanrinex.competition.app;

import com.lanrinex.competition.BuildConfig;
import com.lanrinex.competition.app.base.BaseApplication;

/**
 * 应用入口：BaseApplication 之外的配置（调试与日志开关、偏好设置、文件目录）
 */
public class TYApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // initUser 读取 isDebug，开关需在 super.onCreate() 之前设置
        setDebug(BuildConfig.DEBUG);
        setLogToggleOpen(BuildConfig.DEBUG);
        super.onCreate();
        initPrefs();
        initDirFile();
    }
}
