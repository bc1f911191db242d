package com.lanrinex.competition.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用级 SharedPreferences，init 后使用
 */
public class SharedPreferencesUtil {
    private static SharedPreferences sPreferences;

    public static void init(Context context, String name, int mode) {
        sPreferences = context.getSharedPreferences(name, mode);
    }
}
