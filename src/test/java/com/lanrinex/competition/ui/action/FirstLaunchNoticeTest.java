package com.lanrinex.competition.ui.action;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.Preferences;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.StartupActivity;
import com.lanrinex.competition.ui.web.SingleUrlActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9: the privacy notice of the first launch, declined and accepted; later launches check the session. */
public class FirstLaunchNoticeTest extends AppTestCase {

    /** Lets everything but System.exit, which it records and stops. */
    private static final class ExitGuard extends SecurityManager {
        /**
         * Status passed to the stopped System.exit call; null while no exit was attempted.
         */
        Integer status;

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            // Throwing stops the JVM from exiting, so the test run goes on after the decline.
            throw new SecurityException("exit stopped by the test");
        }
    }

    private static String pageTitle(StartupActivity from) {
        // Reading the intent also removes it from the started list; that is why no next activity
        // is left after the decline.
        return shadowOf(from).getNextStartedActivity().getStringExtra(SingleUrlActivity.KEY_TITLE);
    }

    @Test
    public void j9NoticeDeclinedExitsAcceptedEntersAndIsNotShownAgain() {
        StartupActivity first = launch(StartupActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        TextView content = notice.findViewById(R.id.txt_content);
        Spanned text = (Spanned) content.getText();
        // Links are taken in text order: the first span is expected to open the service agreement
        // page and the second the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals("用户服务协议", pageTitle(first));
        links[1].onClick(content);
        assertEquals("隐私政策", pageTitle(first));

        ExitGuard guard = new ExitGuard();
        // The manager is removed in finally, so exits are not blocked for later tests even if the
        // click fails.
        System.setSecurityManager(guard);
        try {
            click(notice.findViewById(R.id.layout_negative));
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(Integer.valueOf(0), guard.status);
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
        // Declining leaves the flag set, so the second launch shows the notice again.
        assertTrue(Preferences.isFirstIn());

        StartupActivity second = launch(StartupActivity.class);
        notice = ShadowDialog.getLatestDialog();
        click(notice.findViewById(R.id.layout_positive));
        assertFalse(Preferences.isFirstIn());
        // Accepting on the second launch goes on to MainActivity.
        nextIntent(second, MainActivity.class);

        // Later launches: no notice; a live session stays signed in, an ended one is signed out.
        UserEntity user = signIn();
        StartupActivity third = launch(StartupActivity.class);
        // From here the handover is no longer immediate, so the test polls until the startup
        // screen finishes.
        waitUntil("main entered", third::isFinishing);
        nextIntent(third, MainActivity.class);
        // The latest dialog is still the notice accepted earlier, so no new notice was shown.
        assertSame(notice, ShadowDialog.getLatestDialog());
        assertTrue(TYApplication.getInstance().isLogin());

        server().expireSessions(user.getAccountid());
        StartupActivity fourth = launch(StartupActivity.class);
        waitUntil("main entered", fourth::isFinishing);
        nextIntent(fourth, MainActivity.class);
        // Main still opens, but the app now reports signed out.
        assertFalse(TYApplication.getInstance().isLogin());
    }
}
