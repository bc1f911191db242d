package com.lanrinex.competition.ui.action;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.service.NotifyService;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.mine.MineCollectActivity;
import com.netease.nimlib.LocalIMHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1-J5: signing in by SMS code, password and QQ, registering, and the forced sign-in again. */
public class LoginTest extends AppTestCase {
    /**
     * Set by openLoginFromMine and read by assertSignedIn to check the Mine tab.
     */
    private MainActivity mMain;

    private static TYApplication app() {
        return (TYApplication) TYApplication.getInstance();
    }

    /** Main screen, not signed in: a tap on the Mine tab opens the sign-in screen. */
    private ActivityController<LoginActivity> openLoginFromMine() {
        mMain = launch(MainActivity.class);
        click(mMain.findViewById(R.id.tab_mine));
        // nextIntent asserts that the Mine tap started LoginActivity; the controller is returned
        // so that j4 can pause and restart the screen.
        return Robolectric.buildActivity(LoginActivity.class, nextIntent(mMain, LoginActivity.class)).setup();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the sign-in button (again: the button ignores taps within 500 ms). */
    private static void tapLogin(LoginActivity login) {
        // The wait matters for j1's second attempt, which follows the first at once.
        tap(login.findViewById(R.id.layout_login));
    }

    private static String requestCode(Activity screen, String phone) {
        type(screen, R.id.et_phone_number, phone);
        click(screen.findViewById(R.id.layout_get_code));
        waitUntil("the SMS code", () -> server().lastSmsCode(phone) != null && "验证码已发送".equals(latestToast()));
        return server().lastSmsCode(phone);
    }

    /** What every finished sign-in leaves: the stored user with a session the stand-in knows, IM, notices, Mine. */
    private void assertSignedIn(Activity screen) {
        // A finished sign-in closes the screen, so the stored user is read only after that.
        waitUntil("the screen closed", screen::isFinishing);
        UserEntity user = app().getUserEntity();
        assertTrue(app().isLogin());
        JsonObject session = api("client/testCookie", user.getToken());
        assertEquals("0", session.get("code").getAsString());
        assertEquals(user.getAccountid(), session.getAsJsonObject("data").get("accountid").getAsString());
        // IM sign-in is polled separately until LocalIMHost reports the user's accid.
        waitUntil("IM signed in", () -> user.getAccid().equals(LocalIMHost.getAccount()));
        // getNextStartedService takes the first service the application started, which must be
        // NotifyService.
        assertEquals(NotifyService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(mMain.getSupportFragmentManager().findFragmentByTag(TabProvider.MINE.mAlias).isVisible());
    }

    @Test
    public void j1SignsInWithPhoneAndSmsCodeAfterAWrongCode() {
        LoginActivity login = openLoginFromMine().get();
        String phone = newPhone();
        String code = requestCode(login, phone);
        // Right after a code is sent, the countdown reads 60s and the get-code button is disabled.
        assertEquals("60s", ((TextView) login.findViewById(R.id.txt_count_down)).getText().toString());
        assertFalse(login.findViewById(R.id.layout_get_code).isEnabled());
        click(login.findViewById(R.id.checkbox));

        // Appending a digit makes the code wrong: the error toast must appear while the user stays
        // signed out and the screen stays open.
        type(login, R.id.et_password, code + "9");
        tapLogin(login);
        waitUntil("the wrong code told", () -> "验证码错误".equals(latestToast()));
        assertFalse(app().isLogin());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, code);
        tapLogin(login);
        assertSignedIn(login);
        assertEquals(phone, app().getUserEntity().getPhone());
        // The sign-in screen reports RESULT_OK to the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void j2SignsInWithPhoneAndPassword() {
        String phone = newPhone();
        JsonObject account = registerUser(phone);
        // Sets a password through the API, as another client would, so the password path has one
        // to match.
        api("client/UpdateUserPassword", account.get("token").getAsString(), "pwd", "abc12345");

        LoginActivity login = openLoginFromMine().get();
        // The second segment switches to password sign-in, which hides the get-code button as
        // INVISIBLE.
        click(((android.view.ViewGroup) login.findViewById(R.id.layout_action_segment)).getChildAt(1));
        assertEquals(android.view.View.INVISIBLE, login.findViewById(R.id.layout_get_code).getVisibility());
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, "abc12345");
        click(login.findViewById(R.id.checkbox));
        tapLogin(login);
        assertSignedIn(login);
        assertEquals(account.get("accountid").getAsString(), app().getUserEntity().getAccountid());
    }

    @Test
    public void j3SignsInWithQQ() {
        LoginActivity login = openLoginFromMine().get();
        click(login.findViewById(R.id.checkbox));
        // QQ sign-in needs no typing; it only needs the checkbox ticked first, as in the other
        // paths.
        click(login.findViewById(R.id.layout_qq));
        assertSignedIn(login);
        // The new account's nickname is expected to start with a fixed QQ-user prefix.
        assertTrue(app().getUserEntity().getNickname().startsWith("QQ用户"));
    }

    @Test
    public void j4RegistersWithPhoneAndSmsCode() {
        ActivityController<LoginActivity> controller = openLoginFromMine();
        LoginActivity login = controller.get();
        click(login.findViewById(R.id.txt_register));
        // Pausing and stopping the sign-in screen stands for the register screen coming to the
        // front.
        controller.pause().stop();
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.et_verify_code, requestCode(register, phone));
        click(register.findViewById(R.id.layout_register));
        assertSignedIn(register);
        assertEquals(phone, app().getUserEntity().getPhone());

        // Coming back to the sign-in screen after registering must finish it with RESULT_OK.
        controller.restart();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void j5AnExpiredSessionSignsOutAndAsksToSignInAgain() {
        UserEntity user = signIn();
        // Expiring before the collect screen opens means its request is expected to meet an ended
        // session.
        server().expireSessions(user.getAccountid());
        MineCollectActivity collect = launch(MineCollectActivity.class);
        Intent[] asked = new Intent[1];
        // The array carries the started intent out of the lambda; polling is needed because the
        // answer arrives from another thread.
        waitUntil("the sign-in screen asked", () -> (asked[0] = shadowOf(collect).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), asked[0].getComponent().getClassName());

        LoginActivity login = launch(LoginActivity.class, asked[0]);
        // Opening the asked sign-in screen is expected to sign out and show the session-expired
        // toast.
        waitUntil("signed out", () -> !app().isLogin() && "登录已失效，请重新登录".equals(latestToast()));
        // Signing out also stops a service and leaves IM with no account.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        assertNull(LocalIMHost.getAccount());

        // In the default mode the password field takes the SMS code, here a fresh one for the same
        // phone.
        type(login, R.id.et_password, requestCode(login, user.getPhone()));
        click(login.findViewById(R.id.checkbox));
        tapLogin(login);
        waitUntil("signed in again", login::isFinishing);
        assertEquals(user.getAccountid(), app().getUserEntity().getAccountid());
        assertEquals("0", api("client/testCookie", app().getToken()).get("code").getAsString());
    }
}
