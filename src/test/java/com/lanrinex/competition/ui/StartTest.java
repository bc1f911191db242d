/*
 * Walks a fresh install from the launcher to the home screen. The launch intent must resolve to
 * StartupActivity. Accepting the first-launch notice clears the first-in flag, finishes the
 * startup screen and hands over to MainActivity. MainActivity shows its home fragment and has one
 * bottom-bar child per TabProvider value. Tapping the Mine tab while signed out must start
 * LoginActivity without switching away from home.
 */
package com.lanrinex.competition.ui;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.db.Preferences;
import com.lanrinex.competition.ui.action.LoginActivity;
import com.lanrinex.competition.ui.home.HomePageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    @Test
    public void launcherLeadsThroughTheNoticeToHomeAndMineAsksForSignIn() {
        TYApplication app = (TYApplication) RuntimeEnvironment.getApplication();
        // Before any sign-in the app already holds a user entity, just not a signed-in one.
        assertTrue(app.isLogToggleOpen());
        assertNotNull(app.getUserEntity());
        assertFalse(app.isLogin());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartupActivity.class.getName(), launch.getComponent().getClassName());
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        click(notice.findViewById(R.id.layout_positive));
        // Accepting records that the first launch is done, so later launches skip the notice.
        assertFalse(Preferences.isFirstIn());
        assertTrue(startup.isFinishing());

        MainActivity main = next(startup, MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(TabProvider.HOME.mAlias);
        assertTrue(home instanceof HomePageFragment);
        assertTrue(home.isVisible());
        // The bottom bar is expected to hold exactly one child per TabProvider value.
        assertEquals(TabProvider.values().length,
                ((android.view.ViewGroup) main.findViewById(R.id.layout_bottom_bar)).getChildCount());

        click(main.findViewById(R.id.layout_bottom_bar).findViewById(R.id.tab_mine));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The tab switch does not happen: home stays visible while the sign-in screen is
        // requested.
        assertTrue(home.isVisible());
    }
}
