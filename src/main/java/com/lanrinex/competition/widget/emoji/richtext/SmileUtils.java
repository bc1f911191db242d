/*
 * Replaces bracketed face words inside a Spannable with ImageSpans. Each candidate is looked up in
 * the TYQQFaceManager table, where a resource id of 0 means "not a face".
 */
package com.lanrinex.competition.widget.emoji.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.lanrinex.competition.widget.richtext.TYQQFaceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字（如 "[微笑]"）与图片的对照，表情表即 TYQQFaceManager 的表（与表情面板一致）
 */
public class SmileUtils {
    /**
     * Matches one '[', then at least one non-bracket character, then ']'. In "[[微笑]]" only the
     * inner "[微笑]" matches.
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+]");

    public static boolean containsKey(String key) {
        return getResId(key) != 0;
    }

    public static int getResId(String key) {
        return TYQQFaceManager.getInstance().getQQfaceResource(key);
    }

    /**
     * 把 spannable 中 [start, end) 内的表情文字换成 size 像素大小的图片
     */
    public static void addSmiles(Context context, Spannable spannable, int start, int end, int size) {
        Matcher matcher = FACE_PATTERN.matcher(spannable);
        matcher.region(start, end);
        while (matcher.find()) {
            int resId = getResId(matcher.group());
            // Unknown words stay as text. A range that already holds an ImageSpan is skipped, so
            // repeated calls don't stack images.
            if (resId == 0 || spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            // The bounds are square at size px. Adding spans leaves the characters unchanged, so
            // the matcher's positions stay valid.
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
