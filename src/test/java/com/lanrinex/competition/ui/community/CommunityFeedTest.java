/*
 * Tests the Community tab of MainActivity against a live post service: posts are created through
 * api, then the feed's RecyclerView is polled with waitUntil until its rows match. The static
 * helpers openCommunity, postRow and firstPost are shared with the other community tests, and
 * posts counts only the post rows. A test opens the tab first, waits for the popular classify to
 * load, and only then clicks, switches game or pulls, because each check reads rows that the
 * earlier load filled. One test drives the game menu widget on its own without an activity.
 */
package com.lanrinex.competition.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.core.GameProvider;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.widget.filter.CommunityMenu;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22 browsing the community feed, J23 switching its game, J26 following the game. */
public class CommunityFeedTest extends AppTestCase {

    /** MainActivity on its Community tab; returns the tab's fragment. */
    static CommunityPageFragment openCommunity(MainActivity main) {
        click(main.findViewById(R.id.tab_community));
        // The cast holds only while the Community tab's fragment is registered under that tab's
        // alias, which the click above brings about.
        return (CommunityPageFragment) main.getSupportFragmentManager().findFragmentByTag(TabProvider.COMMUNITY.mAlias);
    }

    /** The post row at index i of the list (rows 0 and 1 are the head block and the classify segment). */
    static View postRow(RecyclerView list, int i) {
        return list.getLayoutManager().findViewByPosition(2 + i);
    }

    /** The text of the first post row, "" while none is shown. */
    static String firstPost(RecyclerView list) {
        // The row is null while it is not laid out, so the caller can poll this inside waitUntil
        // without a NullPointerException.
        View row = postRow(list, 0);
        QMUIQQFaceView text = row == null ? null : row.findViewById(R.id.txt_content);
        return text == null ? "" : text.getText().toString();
    }

    static int posts(RecyclerView list) {
        // The count takes off the two fixed rows, so an adapter holding 12 items reports 10 posts.
        return list.getAdapter().getItemCount() - 2;
    }

    @Test
    public void feedShowsPostsPerClassifyPullsAndLoadsMore() {
        String token = registerUser(newPhone()).get("token").getAsString();
        String tag = "J22-" + System.nanoTime();
        // Eleven posts is one more than a page of ten, so the latest feed fills a first page and
        // the eleventh reaches a second.
        for (int i = 0; i < 11; i++) api("post/create", token, "gameid", "1", "content", tag + " " + i);

        CommunityPageFragment page = openCommunity(launch(MainActivity.class));
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // A first page holds 10 posts, and the popular classify starts with the pinned post named
        // here.
        waitUntil("the popular posts", () -> posts(list) == 10 && firstPost(list).startsWith("【置顶】社区公约"));

        click(list.findViewById(R.id.txt_latest));
        // The latest classify puts the newest post first: i ran 0 to 10, so the row reads tag + "
        // 10".
        waitUntil("the latest posts", () -> posts(list) == 10 && firstPost(list).equals(tag + " 10"));

        SmartRefreshLayout refresh = page.getView().findViewById(R.id.refresh_layout);
        // The second page's size comes from the service, with no token, at offset 10, so the
        // expected total holds however many other posts game 1 already has.
        int more = api("client/HomePostList", null, "type", "2", "game_id", "1", "offset", "10")
                .getAsJsonObject("data").getAsJsonArray("list").size();
        refresh.autoLoadMore();
        waitUntil("the next page", () -> posts(list) == 10 + more);

        passTime(2000);   // the footer closes
        api("post/create", token, "gameid", "1", "content", tag + " new");
        // A refresh goes back to a single page of 10, with the post just created on top.
        refresh.autoRefresh();
        waitUntil("the refreshed list", () -> posts(list) == 10 && firstPost(list).equals(tag + " new"));
    }

    @Test
    public void mentionedNameWithDollarOrBackslashShowsAsWritten() {
        JsonObject friend = registerUser(newPhone());
        // The nickname has a dollar sign and a backslash, the two characters a Java regex
        // replacement string treats specially; the row must show them unchanged.
        String nick = "J22$1\\x";
        api("client/UserModify", friend.get("token").getAsString(), "nickname", nick);
        String text = "J22-" + System.nanoTime() + " @";
        // The content ends in "@" + the friend's account id, and atjson names that id, so the row
        // shows the nickname there instead: "J22-123 @" + id is expected as "J22-123 @J22$1\x".
        api("post/create", registerUser(newPhone()).get("token").getAsString(), "gameid", "1",
                "content", text + friend.get("accountid").getAsString(), "atjson", friend.get("accountid").getAsString());

        RecyclerView list = openCommunity(launch(MainActivity.class)).getView().findViewById(R.id.recycler_view);
        waitUntil("the popular posts", () -> firstPost(list).startsWith("【置顶】"));
        click(list.findViewById(R.id.txt_latest));
        waitUntil("the latest posts", () -> firstPost(list).startsWith(text));
        assertEquals(text + nick, firstPost(list));
    }

    @Test
    public void titleMenuSwitchesTheGameAndResetsTheClassify() {
        CommunityPageFragment page = openCommunity(launch(MainActivity.class));
        View root = page.getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitUntil("LOL posts", () -> firstPost(list).startsWith("【置顶】社区公约"));
        click(list.findViewById(R.id.txt_latest));
        // The latest feed has loaded once its first row is no longer a pinned post.
        waitUntil("the latest LOL posts", () -> !firstPost(list).startsWith("【置顶】"));

        click(root.findViewById(R.id.layout_game_area));
        View dota = root.findViewById(R.id.iv_dota);
        assertTrue(dota.isShown());
        click(dota);
        // Picking a game closes the menu, so the icon is no longer shown.
        assertFalse(dota.isShown());
        assertEquals("DOTA2", ((TextView) root.findViewById(R.id.txt_game_name)).getText().toString());
        waitUntil("DOTA2 posts", () -> firstPost(list).startsWith("【置顶】刀塔社区新人指南"));
        // After the switch the classify goes back to popular, even though latest was chosen
        // before.
        assertTrue(list.findViewById(R.id.txt_popular).isSelected());
        ImageView bg = list.findViewById(R.id.img_game_bg);
        assertEquals(R.mipmap.ic_dota2_bg, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }

    /** The game menu: a position one past its items leaves the chosen game as it was. */
    @Test
    public void gameMenuKeepsItsGameForAPositionPastItsItems() {
        // The menu is built on the application context alone, with no activity around it.
        CommunityMenu menu = new CommunityMenu(RuntimeEnvironment.getApplication());
        List<Integer> told = new ArrayList<>();
        menu.setIProxyCommunityMenuCallback((position, name, gameType, notice) -> told.add(gameType));
        menu.selectItem(1, true);
        // getChildCount() is one past the last child index; this call must neither notify the
        // callback nor clear the earlier selection, so told holds only DOTA2's game type.
        menu.selectItem(menu.getChildCount(), true);
        assertTrue(menu.getChildAt(1).isSelected());
        assertEquals(List.of(GameProvider.DOTA2.mGameType), told);
    }

    @Test
    public void headFollowButtonFollowsAndUnfollowsTheGame() {
        UserEntity me = signIn();
        CommunityPageFragment page = openCommunity(launch(MainActivity.class));
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitUntil("the feed", () -> posts(list) > 0 && firstPost(list).length() > 0);
        // A freshly signed-in user starts with game 1 unfollowed.
        assertEquals("+关注", label(list));

        click(list.findViewById(R.id.layout_follow));
        waitUntil("followed", () -> "已关注".equals(label(list)));
        assertTrue(list.findViewById(R.id.layout_follow).isSelected());
        // Besides the label, the follow is checked on the service, for game 1, the game the tab
        // opens on.
        assertTrue(gameFollowed(me.getToken(), 1));

        // The second press goes through tap rather than click.
        tap(list.findViewById(R.id.layout_follow));
        waitUntil("unfollowed", () -> "+关注".equals(label(list)));
        assertFalse(gameFollowed(me.getToken(), 1));
    }

    private static String label(RecyclerView list) {
        return ((TextView) list.findViewById(R.id.layout_follow).findViewById(R.id.txt_behavior)).getText().toString();
    }

    /**
     * Reads the game_follow flag that the service returns with the popular list (type 1) of the
     * game, as seen by the token's user.
     */
    private static boolean gameFollowed(String token, int game) {
        return api("client/HomePostList", token, "type", "1", "game_id", String.valueOf(game), "offset", "0")
                .getAsJsonObject("data").get("game_follow").getAsBoolean();
    }
}
