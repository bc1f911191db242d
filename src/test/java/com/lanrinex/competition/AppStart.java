package com.lanrinex.competition;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.StartupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (the README's start command, not part of the test run): starts the backend
 * stand-in, boots the app as the device would (TYApplication from the manifest, the launcher
 * StartupActivity, the first-launch notice accepted, MainActivity), saves the screen it reaches to
 * target/app-start.png and prints the texts on it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + server().getBaseUrl() + " (WebSocket " + server().getWsUrl() + ")");
        android.content.Context app = RuntimeEnvironment.getApplication();
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing()) {
            System.out.println("First-launch notice: " + texts(notice.getWindow().getDecorView()).toString().replace('\n', ' '));
            click(notice.findViewById(R.id.layout_positive));
        }
        MainActivity main = next(startup, MainActivity.class);
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + describe(main) + " saved to " + png.getAbsolutePath());
        System.out.println("Texts on it: " + texts(screen).toString().replace('\n', ' '));
    }

    private static String describe(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
