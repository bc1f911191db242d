/*
 * Checks two input rules. Only mentions still present in a RichEditText are turned into user ids
 * when sent, with nicknames matched literally. LimitHintsListener holds back a second click that
 * comes within its minimum interval.
 */
package com.lanrinex.competition.widget;

import android.util.Pair;
import android.view.View;

import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.util.AitUtils;
import com.lanrinex.competition.widget.emoji.richtext.RichEditText;
import com.lanrinex.competition.widget.emoji.richtext.UserModel;
import com.lanrinex.competition.widget.listener.LimitHintsListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The input rules that publishing a post or a comment rests on. */
public class RichTextRulesTest extends AppTestCase {

    @Test
    public void onlyMentionsStillInTheTextAreSentAsUserIds() {
        RichEditText input = new RichEditText(RuntimeEnvironment.getApplication());
        input.setText("开黑 ");
        input.setSelection(input.length());
        // Each mention is inserted at the cursor as "@nickname " with a trailing space, which the
        // deletion below relies on.
        input.resolveAtResult(new UserModel("a.b(c)", "7"));
        input.resolveAtResult(new UserModel("小明", "9"));
        String text = input.getRealText();
        // Cutting "@小明 " leaves "开黑 @a.b(c) ", so only user 7 remains in the list.
        input.getText().delete(text.indexOf("@小明"), text.indexOf("@小明") + "@小明 ".length());

        List<UserModel> users = input.getRealUserList();
        assertEquals(1, users.size());
        Pair<String, String> sent = AitUtils.transformAitContent(input.getRealText(), users);
        // "@a.b(c)" becomes "@7", and the second value carries the ids of the mentioned users,
        // here just "7".
        assertEquals("开黑 @7 ", sent.first);
        assertEquals("7", sent.second);
        // the nickname is matched literally, not as a pattern ("a.b(c)" would match "axbc")
        assertEquals("@axbc", AitUtils.transformAitContent("@axbc", users).first);
    }

    @Test
    public void aSecondTapWithinHalfASecondIsHeldBack() {
        // taps[0] counts clicks that are let through and taps[1] counts clicks that are held back.
        int[] taps = new int[2];
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new LimitHintsListener() {
            @Override
            protected void onSingleClick(View v) {
                taps[0]++;
            }

            @Override
            protected void onFastClick() {
                taps[1]++;
            }
        });
        button.performClick();
        button.performClick();
        // After the interval passes, the third click counts again: two let through (first and
        // third) and one held back (second).
        passTime(LimitHintsListener.MIN_CLICK_INTERVAL);
        button.performClick();
        assertEquals(2, taps[0]);
        assertEquals(1, taps[1]);
    }
}
