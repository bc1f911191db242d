/*
 * Tests the Data tab's WebView page and its bridge to the app: the URL it loads per signed-in
 * user, the javascript: calls the app sends once a load finishes, a reload when another game is
 * handed to the tab, and the bridge methods that open a match detail and publish a post. Page
 * loads are not run under Robolectric, so finishLoad calls the WebViewClient's onPageFinished by
 * hand and then reads the last URL given to the view. Which game the page gets depends on
 * TabSwitchEvent posts, whether they come before or after the tab opens.
 */
package com.lanrinex.competition.ui.data;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.event.home.TabSwitchEvent;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.community.comment.CommentActivity;
import com.lanrinex.competition.ui.home.MatchDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27 the match data page per game and a match detail from it, J28 publishing a post from it. */
public class DataPageTest extends AppTestCase {
    /**
     * The account id is appended to this prefix, then a nickname parameter.
     */
    private static final String PAGE = "https://open.matchdata.example/dview/dist/index.html#/?accountid=";

    /** The Data tab's system WebView (the X5 view falls back to it), once the fragment has loaded its page. */
    static WebView openData(MainActivity main) {
        click(main.findViewById(R.id.tab_data));
        DataPageFragment page = (DataPageFragment) main.getSupportFragmentManager().findFragmentByTag(TabProvider.DATA.mAlias);
        WebView web = systemWebView(page.getView().findViewById(R.id.web_view));
        // String.valueOf turns a null URL into "null", so polling before any load does not throw.
        waitUntil("the data page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(PAGE));
        return web;
    }

    /** The page finishes loading; returns the first script the app then sends it. */
    static String finishLoad(WebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return shadowOf(web).getLastLoadedUrl();
    }

    static Object bridge(WebView web) {
        // Returns the object the app registered as a JavaScript interface under the name
        // "lanrinex", or whatever the shadow holds for that name.
        return shadowOf(web).getJavascriptInterface("lanrinex");
    }

    @Test
    public void pageGetsItsGameAndUserAndOpensAMatchDetail() {
        UserEntity me = signIn();
        MainActivity main = launch(MainActivity.class);
        WebView web = openData(main);
        // The page URL carries the user's account id followed by a nickname parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(PAGE + me.getAccountid() + "&nickname="));
        assertEquals("javascript: get_match_type(1)", finishLoad(web));
        idle();
        // After idle the app sends the user's info as a JSON object to get_user_info.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:get_user_info({"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"accountid\":\"" + me.getAccountid() + "\""));
        // the same load's progress end, and a later page inside it, do not start the page over
        String told = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageStarted(web, PAGE + "next", null);
        assertEquals(told, finishLoad(web));

        // a home section's match title hands the DOTA2 game to the Data tab: the page is loaded again for it
        click(main.findViewById(R.id.tab_home));
        // The event carries game 2 for DOTA2.
        EventBus.getDefault().post(TabSwitchEvent.actionToMatchEvent("dota2", 2));
        // The last URL was a javascript: call, so a URL that starts with PAGE again shows a fresh
        // page load.
        waitUntil("the page reloaded", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(PAGE));
        assertEquals("javascript: get_match_type(2)", finishLoad(web));

        ((DataPageFragment.JavascriptInterface) bridge(web)).enter_match_detail("matchDetail?match_id=m77&gid=2");
        MatchDetailActivity detail = next(main, MatchDetailActivity.class);
        WebView detailWeb = systemWebView(detail.findViewById(R.id.web_view));
        waitUntil("the match page", () -> shadowOf(detailWeb).getLastLoadedUrl() != null);
        // The detail URL is the match view base, then the path the page passed, then the user's
        // account id.
        assertTrue(shadowOf(detailWeb).getLastLoadedUrl(), shadowOf(detailWeb).getLastLoadedUrl().startsWith(
                "https://open.matchview.example/dview/dist/index.html#/matchDetail?match_id=m77&gid=2&accountid=" + me.getAccountid()));
    }

    @Test
    public void pagePublishesAPostForItsGameAndHearsBack() {
        UserEntity me = signIn();
        MainActivity main = launch(MainActivity.class);
        // Posted before the tab opens, the event makes the page start on game 3.
        EventBus.getDefault().post(TabSwitchEvent.actionToMatchEvent("csgo", 3));
        WebView web = openData(main);
        assertEquals("javascript: get_match_type(3)", finishLoad(web));

        ((DataPageFragment.JavascriptInterface) bridge(web)).USER_POST_MESSGAE("post");
        Intent start = nextIntent(main, CommentActivity.class);
        // The game the page was given, 3, goes to the comment screen.
        assertEquals(3, start.getIntExtra("game_type", 0));
        CommentActivity comment = launch(CommentActivity.class, start);
        String text = "J28-" + System.nanoTime();
        ((EditText) comment.findViewById(R.id.et_input)).setText(text);
        click(comment.findViewById(R.id.btn_publish));
        waitUntil("the post published", comment::isFinishing);

        // Read with no token, the newest post in game 3's latest list is the one just published.
        JsonObject post = api("client/HomePostList", null, "type", "2", "game_id", "3", "offset", "0")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(text, post.get("content").getAsString());
        assertEquals(me.getAccountid(), post.get("accountid").getAsString());
        String told = shadowOf(web).getLastLoadedUrl();
        // After publishing, the page is told of it through USER_MESSAGE_SUCCESS, with the post's
        // text in the data.
        assertTrue(told, told.startsWith("javascript:USER_MESSAGE_SUCCESS({") && told.contains(text));
    }
}
