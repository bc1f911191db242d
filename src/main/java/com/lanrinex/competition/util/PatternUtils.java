package com.lanrinex.competition.util;

import java.util.regex.Pattern;

/**
 * 正则相关
 */
public class PatternUtils {
    private static final String REGEX_META = "\\^$.|?*+()[]{}";
    /**
     * 密码只能由字母和数字组成，且两者都要有（长度由调用方另查）
     */
    private static final Pattern PWD = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]+$");

    /**
     * 在正则元字符前加反斜杠：结果作正则时只匹配原文，作 replaceAll 的替换串时也还原为原文。
     * 例如 "a.b" 变为 "a\.b"。
     */
    public static String formatPattern(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (REGEX_META.indexOf(c) >= 0) {
                builder.append('\\');
            }
            builder.append(c);
        }
        return builder.toString();
    }

    public static boolean isValidPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
