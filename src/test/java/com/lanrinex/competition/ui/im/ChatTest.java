/*
 * Drives the chat features end to end through the app's screens: building a group from the
 * signed-in user's fans, adding fans to an existing group from its info screen, and opening a
 * one-to-one chat from another user's page. Each test sets up users and relations through api
 * calls with the acting user's token. It then drives the screens with click and tap and follows
 * each started activity with next or nextIntent. It checks the outcome on the server through the
 * team list endpoint and in the LocalIMHost recents. The helpers keep no state of their own.
 */
package com.lanrinex.competition.ui.im;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.im.activity.P2PXMessageActivity;
import com.lanrinex.competition.im.activity.TeamXMessageActivity;
import com.lanrinex.competition.im.activity.UpdateGroupInfoActivity;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.user.UserHomePageActivity;
import com.lanrinex.competition.widget.page.PageStatusLayout;
import com.netease.nimlib.LocalIMHost;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;

import im.nim.uikit.api.NimUIKit;

import static com.lanrinex.competition.ui.infor.MessagesTabTest.openMessagesTab;
import static com.lanrinex.competition.ui.infor.MessagesTabTest.row;
import static com.lanrinex.competition.ui.infor.MessagesTabTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTestCase {

    /** A new user who follows {@code me} through the API: one of my fans. */
    private static JsonObject fan(UserEntity me) {
        JsonObject fan = registerUser(newPhone());
        api("yunxin/friendfocus", fan.get("token").getAsString(), "facountid", me.getAccountid(), "type", "1");
        return fan;
    }

    private static JsonArray teamsOf(String token) {
        // Reads data.list of the myteamlist answer. If the data object is missing, getAsJsonObject
        // yields null and the chained call throws a NullPointerException.
        return api("yunxin/myteamlist", token).getAsJsonObject("data").getAsJsonArray("list");
    }

    /**
     * Overload for registerUser answers, which carry the token as a JSON member.
     */
    private static JsonArray teamsOf(JsonObject user) {
        return teamsOf(user.get("token").getAsString());
    }

    @Test
    public void createGroupFromMyFans() {
        // The first half runs signed out, where the create-group entry must lead to LoginActivity
        // and not to the chooser.
        MainActivity out = launch(MainActivity.class);   // signed out, the button asks for a sign-in first
        openMessagesTab(out);
        click(out.findViewById(R.id.layout_create_group));
        nextIntent(out, LoginActivity.class);

        // signIn comes after the signed-out launch, so a second MainActivity is launched to see
        // the signed-in state. fan1 is created before fan2.
        UserEntity me = signIn();
        JsonObject fan1 = fan(me), fan2 = fan(me);
        MainActivity main = launch(MainActivity.class);
        openMessagesTab(main);
        click(main.findViewById(R.id.layout_create_group));
        CreateGroupActivity create = next(main, CreateGroupActivity.class);
        // Blocks until the chooser holds exactly two rows, one for each fan.
        RecyclerView rows = waitForRows(create, 2);
        PageStatusLayout status = create.findViewById(R.id.layout_page_status);
        status.addView(new View(create));   // a view added to the shown list keeps it shown
        assertTrue(status.isContent() && rows.isShown());
        View confirm = create.findViewById(R.id.layout_confirm);
        // Confirm starts disabled while nothing is picked, yet the test expects clicking it to
        // show the choose-members hint as a toast.
        assertFalse(confirm.isEnabled());
        click(confirm);
        assertEquals(create.getString(R.string.hint_please_chose_group_member), latestToast());

        // Row 1 is fan1, the only fan picked, and checking it is what enables confirm.
        click(row(rows, 1));   // the fans come newest first: fan2, fan1
        assertTrue(((CheckBox) row(rows, 1).findViewById(R.id.checkbox)).isChecked());
        assertTrue(confirm.isEnabled());
        tap(confirm);
        // Each poll advances the clock by 50 ms until a started activity is queued.
        waitUntil("the team chat", () -> {   // it opens 50 ms after the answer
            passTime(50);
            return shadowOf(create).peekNextStartedActivity() != null;
        });
        Intent chat = nextIntent(create, TeamXMessageActivity.class);
        String tid = teamsOf(fan1).get(0).getAsJsonObject().get("team_id").getAsString();
        assertEquals(tid, chat.getStringExtra(NimUIKit.EXTRA_ACCOUNT));
        assertEquals(1, teamsOf(me.getToken()).size());
        assertEquals(0, teamsOf(fan2).size());
    }

    @Test
    public void addMyFansToAGroupFromItsInfoScreen() {
        UserEntity me = signIn();
        JsonObject member = fan(me), newcomer = fan(me);
        // The group is created directly through the API with me as owner and only the first fan as
        // a member. This lets the chooser tell users already in the group from the others. members
        // is a hand-built JSON array of accids.
        String tid = api("yunxin/teamcreate", me.getToken(), "tname", "开黑群", "owner", me.getAccid(),
                "members", "[\"" + member.get("accid").getAsString() + "\"]").getAsJsonObject("data").get("tid").getAsString();
        TeamXMessageActivity chat = launch(TeamXMessageActivity.class, new Intent().putExtra(NimUIKit.EXTRA_ACCOUNT, tid));
        click(findText(chat.getWindow().getDecorView(), "群资料"));
        UpdateGroupInfoActivity info = next(chat, UpdateGroupInfoActivity.class);
        click(findText(info.getWindow().getDecorView(), "添加成员"));
        Intent choose = nextIntent(info, CreateGroupActivity.class);
        // nextIntent only returns the intent, so the chooser is launched from it and keeps the
        // extras the info screen set.
        CreateGroupActivity chooser = launch(CreateGroupActivity.class, choose);
        RecyclerView rows = waitForRows(chooser, 2);   // newcomer, then the member already in the group
        // The member already in the group has an invisible checkbox. Tapping his row at 111 must
        // not select him, so the result lists only the newcomer.
        assertEquals(View.INVISIBLE, row(rows, 1).findViewById(R.id.checkbox).getVisibility());
        tap(row(rows, 1));
        tap(row(rows, 0));
        tap(chooser.findViewById(R.id.layout_confirm));
        assertTrue(chooser.isFinishing());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("[\"" + newcomer.get("accid").getAsString() + "\"]", result.getStringExtra(CreateGroupActivity.EXTRA_DATA));

        // The chooser's result is handed back to the info screen as RESULT_OK. The test then waits
        // for the server to list the team for the newcomer and for the add-success toast.
        shadowOf(info).receiveResult(choose, android.app.Activity.RESULT_OK, result);
        waitUntil("the new member", () -> teamsOf(newcomer).size() == 1);
        waitUntil("the toast", () -> info.getString(R.string.hint_add_member_success).equals(latestToast()));
        assertEquals(tid, teamsOf(newcomer).get(0).getAsJsonObject().get("team_id").getAsString());
    }

    @Test
    public void chatWithAUserFromTheirPage() {
        UserEntity me = signIn();
        // the IM sign-in that a finished app sign-in does (LoginActivity)
        NIMClient.getService(AuthService.class).login(new LoginInfo(me.getAccountid(), me.getToken()));
        JsonObject otherUser = registerUser(newPhone());
        String other = otherUser.get("accountid").getAsString();
        UserHomePageActivity page = launch(UserHomePageActivity.class, new Intent().putExtra("accountId", other));
        // The chat bar on the user page turns visible later, so the test waits for it before
        // clicking into the chat.
        waitUntil("the chat bar", () -> page.findViewById(R.id.layout_chat_root).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.layout_to_chat));
        P2PXMessageActivity chat = next(page, P2PXMessageActivity.class);
        assertEquals(other, chat.getIntent().getStringExtra(NimUIKit.EXTRA_ACCOUNT));
        View root = chat.getWindow().getDecorView();
        find(root, EditText.class).setText("晚上开黑");
        click(findText(root, "发送"));
        // Adapter items are strings of the form sender, full-width colon, text. My own messages
        // carry "我" as the sender.
        assertEquals("我：晚上开黑", find(root, ListView.class).getAdapter().getItem(0));
        // Sending also puts a recent contact at the head of the local IM host's list, keyed by the
        // other user's accountid and holding the last text.
        RecentContact recent = LocalIMHost.recents().get(0);
        assertEquals(other, recent.getContactId());
        assertEquals("晚上开黑", recent.getContent());

        // the other user answers from his own IM account: the answer lands in the conversation the page opened
        String otherIM = otherUser.get("accid").getAsString();
        LocalIMHost.open(otherIM, SessionTypeEnum.P2P).send(otherIM, "带你上分");
        // The reply joins the same conversation, so there is still one recent contact and not two.
        assertEquals(1, LocalIMHost.recents().size());
        tap(page.findViewById(R.id.layout_to_chat));
        ListView again = find(next(page, P2PXMessageActivity.class).getWindow().getDecorView(), ListView.class);
        // The reopened chat holds both messages. The reply is second, labelled with the sender's
        // IM accid.
        assertEquals(2, again.getAdapter().getCount());
        assertEquals(otherIM + "：带你上分", again.getAdapter().getItem(1));
    }
}
