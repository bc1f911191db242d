/*
 * Derives the @ text for a mentioned user and marks every occurrence of it in the content with
 * QMUI touchable spans. All mentions share the click handling of the one span passed in.
 */
package com.lanrinex.competition.widget.emoji.richtext;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.qmuiteam.qmui.span.QMUITouchableSpan;

import java.util.List;

/**
 * 文本内容与 @用户 的处理
 */
public class TextCommonUtils {

    /**
     * 用户在正文中显示的 @ 文字：昵称已带 "@" 时原样返回，否则补上 "@"
     */
    public static String getAtText(UserModel userModel) {
        // A null user or an empty name yields null, which callers skip. "Tom" becomes "@Tom".
        String name = userModel == null ? null : userModel.getUser_name();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return name.startsWith("@") ? name : "@" + name;
    }

    /**
     * 给正文中每处 @用户 文字加上可点击样式；第一处用 span 本身，其余处用同色的副本（点击交给 span）。
     * 表情由 QMUIQQFaceView 自行渲染。
     */
    public static CharSequence _convert(QMUITouchableSpan span, String content, List<UserModel> atJson) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // With no users there is nothing to mark, so the plain string is returned.
        if (atJson == null || atJson.isEmpty()) {
            return content;
        }
        SpannableString spannable = new SpannableString(content);
        boolean spanUsed = false;
        for (UserModel userModel : atJson) {
            String atText = getAtText(userModel);
            if (atText == null) {
                continue;
            }
            int start = content.indexOf(atText);
            while (start >= 0) {
                int end = start + atText.length();
                // A range that overlaps an existing mention is skipped, so list order decides
                // overlaps. With "@Tom" listed before "@Tommy", the text "@Tommy" gets only its
                // first four characters marked.
                if (spannable.getSpans(start, end, QMUITouchableSpan.class).length == 0) {
                    // A span object can cover only one range, so every range after the first gets
                    // a copy.
                    QMUITouchableSpan target = spanUsed ? copyOf(span) : span;
                    spanUsed = true;
                    spannable.setSpan(target, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = content.indexOf(atText, end);
            }
        }
        return spannable;
    }

    /**
     * The copy takes over the original's four colors and forwards clicks to it, so every mention
     * reports to the same handler.
     */
    private static QMUITouchableSpan copyOf(QMUITouchableSpan span) {
        return new QMUITouchableSpan(span.getNormalTextColor(), span.getPressedTextColor(),
                span.getNormalBackgroundColor(), span.getPressedBackgroundColor()) {
            @Override
            public void onSpanClick(View widget) {
                span.onSpanClick(widget);
            }
        };
    }
}
