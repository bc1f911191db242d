package com.lanrinex.competition;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrinex.competition.app.AppManager;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.net.RetrofitClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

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
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, sServer.getBaseUrl());
        }
        return sServer;
    }

    @Before
    public void startBackend() {
        server();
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
