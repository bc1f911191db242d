/*
 * Covers the settings screen in a signed-in session. The tests set a password through its checks,
 * sign out and verify what that clears, and open the service agreement and privacy pages both from
 * settings and from the sign-in hint. openSettings builds MainActivity with a controller kept in
 * mMain, so the sign-out test can deliver the returned intent to that same activity with
 * newIntent. Web pages are checked through the shadow web view's last loaded address. Load errors
 * and progress are reported to the web view's clients directly.
 */
package com.lanrinex.competition.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.db.Preferences;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.event.EventAlias;
import com.lanrinex.competition.service.NotifyService;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.infor.MessagesTabTest;
import com.lanrinex.competition.ui.web.SingleUrlActivity;
import com.lanrinex.competition.widget.page.PageStatusLayout;
import com.lanrinex.competition.widget.webView.TaieWebView;
import com.netease.nimlib.LocalIMHost;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6-J8 from the Settings screen: set a password, sign out, the agreement and privacy pages. */
public class SettingsTest extends AppTestCase {
    /**
     * Controller of the Main activity built by openSettings; it is only set there, so it is null
     * until openSettings runs.
     */
    private ActivityController<MainActivity> mMain;

    /** Signed in: Main, the Mine tab, its settings entry. */
    private SettingActivity openSettings() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        click(mMain.get().findViewById(R.id.tab_mine));
        // After the tab click, the Mine page is found by the tag TabProvider.MINE.mAlias.
        View mine = mMain.get().getSupportFragmentManager().findFragmentByTag(TabProvider.MINE.mAlias).getView();
        click(mine.findViewById(R.id.layout_setting));
        return next(mMain.get(), SettingActivity.class);
    }

    private static void clickRow(Activity activity, int textId) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the views showing the string resource's text, then clicks the parent of the first
        // one as the row. Fails with an index error if nothing shows that text.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        click((View) found.get(0).getParent());
    }

    /** The page opened, with its title and the address its web view was given. */
    private static SingleUrlActivity assertPage(Activity from, String title, String url) {
        SingleUrlActivity page = next(from, SingleUrlActivity.class);
        assertEquals(title, ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        TaieWebView web = page.findViewById(R.id.web_view);
        // Loading is awaited rather than asserted at once, and the platform web view is reached
        // through TaieWebView.getView.
        waitUntil("the page loaded", () -> url.equals(shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl()));
        return page;
    }

    private static String save(SetPasswordActivity screen, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_ensure_password)).setText(again);
        click(screen.findViewById(R.id.rl_right));
        // Returns the latest toast as the outcome of this save attempt.
        return latestToast();
    }

    @Test
    public void j6SetsAPasswordAfterItsChecks() {
        UserEntity user = signIn();
        SettingActivity settings = openSettings();
        clickRow(settings, R.string.txt_set_pwd);
        SetPasswordActivity screen = next(settings, SetPasswordActivity.class);

        // Each bad input trips only its own message: a single space counts as empty, then
        // mismatch, then a length of 7 or 17 against the 8 to 16 range. Last comes the rule
        // needing both letters and digits, which abcdefgh and abc_12345 both break.
        assertEquals("请输入密码", save(screen, " ", ""));
        assertEquals("两次输入的密码不一致", save(screen, "abc12345", "abc12346"));
        assertEquals("密码长度需为8-16位", save(screen, "abc1234", "abc1234"));
        assertEquals("密码长度需为8-16位", save(screen, "abc1234567890abcd", "abc1234567890abcd"));
        assertEquals("密码需由字母和数字组成，且两者都要有", save(screen, "abcdefgh", "abcdefgh"));
        assertEquals("密码需由字母和数字组成，且两者都要有", save(screen, "abc_12345", "abc_12345"));
        // No failed attempt closes the screen, and before saving, the server answers code 1 to a
        // sign-in with this password.
        assertFalse(screen.isFinishing());
        assertEquals("1", api("client/login", null, "name", user.getPhone(), "pwd", "abc12345").get("code").getAsString());

        save(screen, "abc12345", "abc12345");
        // The screen finishing and the success toast are both awaited, since saving completes
        // later.
        waitUntil("the password saved", () -> screen.isFinishing() && "密码设置成功".equals(latestToast()));
        // Afterwards the same phone and password sign in with code 0.
        assertEquals("0", api("client/login", null, "name", user.getPhone(), "pwd", "abc12345").get("code").getAsString());
    }

    @Test
    public void j7SignsOutFromSettings() {
        UserEntity user = signIn();
        // A local IM session and a comment count of 2 are set up so the test can see sign-out
        // clear both.
        LocalIMHost.signIn(new LoginInfo(user.getAccid(), user.getToken()));
        Preferences.setCommentCount(2);
        SettingActivity settings = openSettings();
        View header = MessagesTabTest.openMessagesTab(mMain.get()).getView();
        // The comment red dot shows because of the count set above.
        assertEquals(View.VISIBLE, header.findViewById(R.id.layout_red_dot_comment).getVisibility());
        click(settings.findViewById(R.id.layout_sign_out));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", dialog.getContentView().getText().toString());
        click(dialog.getActionButton(DialogAction.POSITIVE));

        // Sign-out starts MainActivity with the logout action extra and CLEAR_TOP. The test then
        // hands that intent to the existing Main controller itself.
        Intent back = nextIntent(settings, MainActivity.class);
        assertEquals(EventAlias.ACTION_FROM_LOGIN_OUT_TO_MAIN, back.getStringExtra(EventAlias.FILTER_INTENT_EVENT_ALIAS));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        mMain.newIntent(back);
        TYApplication app = (TYApplication) TYApplication.getInstance();
        // The application re-reads its user before the sign-in state is checked.
        app.updateUser();
        assertFalse(app.isLogin());
        assertNull(LocalIMHost.getAccount());
        assertEquals(0, Preferences.getTotalUnreadInfoCount());
        // The dot becomes INVISIBLE, not GONE, and the notification service is stopped, after
        // which Main is back on the home tab.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.layout_red_dot_comment).getVisibility());   // the Messages header too
        assertEquals(NotifyService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStoppedService().getComponent().getClassName());
        assertTrue(mMain.get().getSupportFragmentManager().findFragmentByTag(TabProvider.HOME.mAlias).isVisible());

        // Once signed out, the Mine tab sends the user to the sign-in screen.
        click(mMain.get().findViewById(R.id.tab_mine));
        nextIntent(mMain.get(), LoginActivity.class);
    }

    @Test
    public void j8OpensTheAgreementAndPrivacyPagesFromSettingsAndSignIn() {
        signIn();
        SettingActivity settings = openSettings();
        clickRow(settings, R.string.txt_user_service_agreement);
        assertPage(settings, "用户服务协议", LoginActivity.URL_SERVICE_AGREEMENT);
        clickRow(settings, R.string.txt_secret_policy);
        SingleUrlActivity privacy = assertPage(settings, "隐私政策", LoginActivity.URL_PRIVACY);
        // the page fails to load; a tap on the error page loads it again, and this time it shows
        android.webkit.WebView web = (android.webkit.WebView) ((TaieWebView) privacy.findViewById(R.id.web_view)).getView();
        PageStatusLayout status = privacy.findViewById(R.id.layout_page_status);
        // A load failure is reported to the page's web view client by hand, and the status layout
        // switches to its network error state.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", LoginActivity.URL_PRIVACY);
        assertTrue(status.isNetworkError());
        // The retry view is found by its tag. A progress of 100 is then reported to the chrome
        // client, and after idle the layout shows content.
        click(status.findViewWithTag("PageStatusLayout.error_tag"));
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        idle();
        assertTrue(status.isContent());

        LoginActivity login = launch(LoginActivity.class);
        TextView hint = login.findViewById(R.id.txt_hint);
        Spanned text = (Spanned) hint.getText();
        // The sign-in hint holds exactly two clickable spans: the agreement first, privacy second,
        // each opening the same page as its settings row.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(hint);
        assertPage(login, "用户服务协议", LoginActivity.URL_SERVICE_AGREEMENT);
        links[1].onClick(hint);
        assertPage(login, "隐私政策", LoginActivity.URL_PRIVACY);
    }
}
