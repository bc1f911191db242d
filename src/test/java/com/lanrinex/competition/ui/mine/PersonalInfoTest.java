/*
 * Checks the personal info screen end to end. The test reaches it from the Mine header and edits
 * nickname and introduction through their own edit screens. It then picks a gender and an avatar.
 * Results are read back from three places: the server profile fetched by profile, the user row in
 * the local database, and the Mine header still behind. The edit screens return results, and edit
 * hands each one to the info screen by hand with receiveResult.
 */
package com.lanrinex.competition.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.ui.MainActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoTest extends AppTestCase {

    /**
     * Fetches the profile from the server with no token, keyed by account id, and returns its data
     * object. The test uses it to see what was saved rather than what the screen shows.
     */
    private static JsonObject profile(UserEntity me) {
        return api("client/UserProfile", null, "accountid", me.getAccountid()).getAsJsonObject("data");
    }

    /** Opens an edit screen from its row, types, confirms and hands its result back to Personal info. */
    private static void edit(PersonalInfoActivity info, int rowChild, Class<? extends Activity> type, String typed) {
        // The row is clicked, not its value label; the row is the label's parent view.
        click((View) info.findViewById(rowChild).getParent());
        // The started intent is only peeked, so next can still take it, and it is kept to pair
        // with the edit screen's result later.
        Intent asked = shadowOf(info).peekNextStartedActivity();
        Activity edit = next(info, type);
        ((EditText) edit.findViewById(R.id.et_input)).setText(typed);
        // Toasts are reset so latestToast reports the confirmation from this save, not one from an
        // earlier step.
        ShadowToast.reset();
        click(edit.findViewById(R.id.rl_right));
        // Saving completes later, so the test waits for the edit screen to finish before reading
        // the toast.
        waitUntil("saved", edit::isFinishing);
        assertEquals("修改成功", latestToast());
        // The edit screen's result code and intent are handed to the info screen, and idle lets it
        // apply the change.
        shadowOf(info).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
    }

    @Test
    public void personalInfoEditsAvatarNicknameIntroductionAndGender() throws Exception {
        UserEntity me = signIn();
        String oldName = me.getNickname(), oldAvatar = me.getAvatar();
        MainActivity main = launch(MainActivity.class);
        MinePageFragment mine = MinePageTest.openMine(main);
        click(laidOut(mine.getView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.layout_user_info));
        PersonalInfoActivity info = next(main, PersonalInfoActivity.class);
        View screen = info.findViewById(android.R.id.content);
        // Before any edit the screen shows the nickname the signed-in user already has.
        assertEquals(oldName, text(screen, R.id.txt_account_name));

        // an empty nickname is refused on the spot, nothing is sent
        click((View) info.findViewById(R.id.txt_account_name).getParent());
        Activity name = next(info, UpdateAccoutNameActivity.class);
        ((EditText) name.findViewById(R.id.et_input)).setText("   ");
        click(name.findViewById(R.id.rl_right));
        assertEquals("昵称不能为空", latestToast());
        // Three spaces count as empty, so the edit screen stays open after the error toast.
        assertFalse(name.isFinishing());
        assertEquals(oldName, profile(me).get("nickname").getAsString());

        // The typed value has a space on each side; the assertions below expect it trimmed both on
        // screen and on the server.
        edit(info, R.id.txt_account_name, UpdateAccoutNameActivity.class, " 中单之王 ");
        assertEquals("中单之王", text(screen, R.id.txt_account_name));
        edit(info, R.id.txt_introduce, UpdateIntroduceActivity.class, "只玩中单");
        assertEquals("只玩中单", text(screen, R.id.txt_introduce));

        // The gender choice saves as soon as the female option is clicked, with no result to
        // relay, so the test only waits for the label to change.
        click((View) info.findViewById(R.id.txt_gender).getParent());
        click(info.findViewById(R.id.layout_female));
        waitUntil("gender saved", () -> "女".equals(text(screen, R.id.txt_gender)));

        click((View) info.findViewById(R.id.img_avatar).getParent());
        // getNextStartedActivity takes the picker intent, which is answered with a file built by
        // the picked helper.
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, picked(info, "me.png"));
        // The avatar is saved asynchronously, so the test waits until the application's cached
        // user holds a different avatar value.
        waitUntil("avatar saved", () -> !oldAvatar.equals(TYApplication.getInstance().getUserEntity().getAvatar()));

        JsonObject p = profile(me);
        assertEquals("中单之王", p.get("nickname").getAsString());
        assertEquals("只玩中单", p.get("introduction").getAsString());
        assertEquals("女", p.get("gender").getAsString());
        // The server avatar is a path under a files directory ending in a word-character name with
        // a png extension.
        assertTrue(p.get("avatar").getAsString().matches(".*/files/\\w+\\.png"));
        // The local database copy must match the server on all four fields, avatar included.
        UserEntity stored = DbHelper.getInstance().getUser();
        assertEquals("中单之王", stored.getNickname());
        assertEquals("只玩中单", stored.getIntroduction());
        assertEquals("女", stored.getGender());
        assertEquals(p.get("avatar").getAsString(), stored.getAvatar());
        // the Mine tab behind follows the change
        waitUntil("Mine header renamed", () -> "中单之王".equals(MinePageTest.adapter(mine).getUserEntity().getNickname()));
        assertEquals("中单之王", ((TextView) mine.getView().findViewById(R.id.txt_user_name)).getText().toString());
    }
}
