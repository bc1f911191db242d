/*
 * Builds request parameters: the current Unix time in seconds, as a number or text, and an MD5
 * signature over it.
 */
package com.lanrinex.competition.util;

import com.lanrinex.competition.util.secret.MD5Utils;

public class ParamUtils {

    /**
     * 获取时间戳
     * @return
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取时间戳
     * @return
     */
    public static String getTimeStampStr() {
        return String.valueOf(getTimeStamp());
    }

    /**
     * 转换参数为MD5加密值
     * @return
     */
    public static String paramConversion(String timeStamp) {
        // 加密值转换为小写返回
        String param = "" + timeStamp + "YOUR_APP_SECRET";

        // The timestamp plus a fixed suffix is hashed to 32 hex characters and lowercased, so
        // equal timestamps always yield equal signatures.
        return MD5Utils.strToMd5By32(param).toLowerCase();

    }


}
