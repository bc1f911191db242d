/*
 * Builds a spannable copy of the text and tints every occurrence of each mentioned user's @ text
 * with one color. It then lets SmileUtils replace known bracket faces with images scaled to the
 * view's text size, and shows the result.
 */
package com.lanrinex.competition.widget.emoji.richtext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanrinex.competition.R;

import java.util.List;

/**
 * 显示带 @用户 与表情的文本：@ 文字着色，"[微笑]" 之类的表情文字显示为图片
 */
public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRichText(String text, List<UserModel> atUsers, List<TopicModel> topics) {
        // Null or empty text clears the view, so no spans from an earlier call remain.
        if (TextUtils.isEmpty(text)) {
            setText("");
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (atUsers != null) {
            int color = ContextCompat.getColor(getContext(), R.color.c2dcbff);
            for (UserModel userModel : atUsers) {
                String atText = TextCommonUtils.getAtText(userModel);
                if (atText == null) {
                    continue;
                }
                // The search runs on the original string, whose indices match the builder's, and
                // resumes after each match. For example, "@Tom hi @Tom" gets spans at 0–4 and
                // 8–12.
                for (int start = text.indexOf(atText); start >= 0; start = text.indexOf(atText, start + atText.length())) {
                    // Each range gets a new span, because setting the same span object again would
                    // move it instead of adding a second range.
                    builder.setSpan(new ForegroundColorSpan(color), start, start + atText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Faces are sized at 1.2 times the text size, so 40 px text gives 48 px images.
        SmileUtils.addSmiles(getContext(), builder, 0, builder.length(), (int) (getTextSize() * 1.2f));
        setText(builder);
    }
}
