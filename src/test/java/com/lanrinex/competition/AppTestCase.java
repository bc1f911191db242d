package com.lanrinex.competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrinex.competition.app.AppManager;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.net.RetrofitClient;
import com.lanrinex.competition.widget.listener.LimitHintsListener;
import com.yuyh.library.imgsel.ISNav;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, which is started once on free ports.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static StubServer sServer;
    private static int sPhone;

    protected static synchronized StubServer server() {
        if (sServer == null) {
            try {
                sServer = new StubServer().start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sServer;
    }

    @Before
    public void startBackend() {
        // The app's server setting, set before each test: a test in another graphics mode runs in a sandbox with a server of its own
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server().getBaseUrl());
    }

    /**
     * The app keeps its user table, activity list and event bus in statics, which outlive a test's
     * application here: leave them as a fresh start finds them.
     */
    @After
    public void resetAppState() throws Exception {
        DbHelper.getInstance().loginOut();
        AppManager.getInstance().clear();
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread's clock move on by ms, running what falls due (animations, delayed posts). */
    protected static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main thread until the condition holds (network answers arrive from other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Like waitUntil, with the clock moving (animations, such as a pull, need time to pass). */
    protected static void runUntil(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            passTime(100);
            return condition.getAsBoolean();
        });
    }

    /** A new phone number for each call, so that tests do not share users. */
    protected static synchronized String newPhone() {
        return String.valueOf(13900000000L + System.nanoTime() % 90000 * 1000 + ++sPhone);
    }

    /** Calls the stand-in's HTTP API directly, as another client would. */
    protected static JsonObject api(String path, String token, String... keyValues) {
        try {
            StringBuilder url = new StringBuilder(server().getBaseUrl()).append(path).append('?');
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                url.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8")).append('&');
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            if (token != null) c.setRequestProperty("token", token);
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs a new user up on the stand-in by SMS code, as another phone would; returns the account data. */
    protected static JsonObject registerUser(String phone) {
        api("client/GetMc", null, "mobile", phone);
        JsonObject r = api("client/regByMobile", null, "mobile", phone, "code", server().lastSmsCode(phone),
                "version", BuildConfig.VERSION_NAME, "type", "as");
        assertEquals(r.toString(), "0", r.get("code").getAsString());
        return r.getAsJsonObject("data");
    }

    /** Puts a newly registered user in the app's user table, as a finished sign-in leaves it. */
    protected static UserEntity signIn() {
        JsonObject data = registerUser(newPhone());
        UserEntity user = new com.google.gson.Gson().fromJson(data, UserEntity.class);
        DbHelper.getInstance().insertUserByRx(user).blockingFirst();
        TYApplication.getInstance().updateUser();
        return TYApplication.getInstance().getUserEntity();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that {@code from} started, checked to be of the given type, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextIntent(from, type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent nextIntent(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** A click after the pause that the app's fast-click guard (LimitHintsListener) wants between two clicks. */
    protected static void tap(View view) {
        passTime(LimitHintsListener.MIN_CLICK_INTERVAL);
        click(view);
    }

    /** The non-empty texts of the visible TextViews in a view tree, in tree order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The visible TextView showing exactly this text, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the given type in a view tree, or null (for views without ids). */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the TextView with this id under the view. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list measured and laid out on a tall screen, so that its rows are there as children. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list;
    }

    /** The system WebView that the X5 view falls back to (the page itself does not run here). */
    protected static android.webkit.WebView systemWebView(com.tencent.smtt.sdk.WebView x5) {
        return (android.webkit.WebView) x5.getView();
    }

    /** The image picker's result: real PNG files written for the test, handed back as the picker hands back chosen images. */
    protected static Intent picked(Context context, String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(context.getCacheDir(), name);
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, x < 24 ? 0x2080ff : 0xff8020);
            ImageIO.write(image, "png", file);
            paths.add(file.getAbsolutePath());
        }
        return new Intent().putStringArrayListExtra(ISNav.RESULT, paths);
    }

    /** Runs the steps with the server out of reach (a closed port of this machine), as when the network drops. */
    protected static void offline(Runnable steps) throws Exception {
        java.lang.reflect.Field client = RetrofitClient.class.getDeclaredField("sInstance");
        client.setAccessible(true);
        int closed;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://localhost:" + closed + "/");
        client.set(null, null);
        try {
            steps.run();
        } finally {
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server().getBaseUrl());   // this test's own server
            client.set(null, null);
        }
    }

    /** The text of the app's latest toast (ToastEnum shows its text in a custom view). */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.tv_desc);
            if (text != null) return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
