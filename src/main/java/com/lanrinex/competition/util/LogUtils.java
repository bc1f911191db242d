/*
 * Thin wrappers around android.util.Log that log nothing unless the application's log toggle is
 * open. Calls without a tag use "Silence", and _im_i uses "SilenceIM".
 */
package com.lanrinex.competition.util;

import android.text.TextUtils;
import android.util.Log;

import com.lanrinex.competition.app.TYApplication;

public class LogUtils {

    private static boolean valid(String msg) {
        // Empty or null messages are dropped as well, so callers need not check them.
        return TYApplication.getInstance().isLogToggleOpen() && !TextUtils.isEmpty(msg);
    }

    public static void i(String msg) {
        i("Silence", msg);
    }

    public static void _im_i(String msg) {
        i("SilenceIM", msg);
    }

    public static void i(String tag, String msg) {
        if (valid(msg)) {
            Log.i(tag, msg);
        }
    }

    public static void w(String msg) {
        w("Silence", msg);
    }

    public static void w(String tag, String msg) {
        if (valid(msg)) {
            Log.w(tag, msg);
        }
    }

    public static void e(String msg) {
        e("Silence", msg);
    }

    public static void e(String tag, String msg) {
        if (valid(msg)) {
            Log.e(tag, msg);
        }
    }
}
