/*
 * Static shortcuts that forward each call to ToastEnum.INSTANCE, so ToastEnum's build must have
 * run before any of them.
 */
package com.lanrinex.competition.widget.toast;

import androidx.annotation.StringRes;

/**
 * 使用Toast
 */
public class ToastUtil {

    public static void toast(@StringRes int resId) {
        ToastEnum.INSTANCE.show(resId);
    }

    public static void toast(String msg) {
        ToastEnum.INSTANCE.show(msg);
    }

    /**
     * showTime becomes the Toast duration, such as Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void toast(String msg, int showTime) {
        ToastEnum.INSTANCE.show(msg, showTime);
    }
}
