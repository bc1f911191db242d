/*
 * Tests the praise button on a post row in three lists: the Community feed, the author's user page
 * opened from that row, and the Mine tab's own posts. Each press is checked twice, by the count
 * text and icon on the row and by the post_follow flag the service reports for the signed-in user.
 * The steps depend on one another in order: a like on the feed is taken back on the user page and
 * then the user's own post is liked from Mine, so the expected counts are 1, then 0, then 0
 * becoming 1.
 */
package com.lanrinex.competition.ui.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.user.UserHomePageActivity;

import org.junit.Test;

import static com.lanrinex.competition.ui.community.CommunityFeedTest.firstPost;
import static com.lanrinex.competition.ui.community.CommunityFeedTest.openCommunity;
import static com.lanrinex.competition.ui.community.CommunityFeedTest.postRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24 liking a post from the Community, user-page and Mine rows. */
public class PraisePostTest extends AppTestCase {

    private static String likes(View row) {
        // Either view may be missing while the list is still filling, so "" is returned and
        // waitUntil keeps polling.
        TextView count = row == null ? null : row.findViewById(R.id.txt_praise);
        return count == null ? "" : count.getText().toString();
    }

    private static boolean likedOnServer(String token, String author) {
        // Takes the first post of author's profile as the token's user sees it; post_follow tells
        // whether that user has liked it.
        return api("client/UserProfile", token, "accountid", author, "offset", "0").getAsJsonObject("data")
                .getAsJsonArray("posts").get(0).getAsJsonObject().get("post_follow").getAsBoolean();
    }

    @Test
    public void praiseTogglesTheLikeOnCommunityUserPageAndMineRows() {
        JsonObject author = registerUser(newPhone());
        UserEntity me = signIn();
        String text = "J24-" + System.nanoTime();
        // The user's own post is created first, so the author's post is the newest and heads the
        // latest feed.
        api("post/create", me.getToken(), "gameid", "1", "content", text + " mine");
        api("post/create", author.get("token").getAsString(), "gameid", "1", "content", text);

        MainActivity main = launch(MainActivity.class);
        RecyclerView list = openCommunity(main).getView().findViewById(R.id.recycler_view);
        waitUntil("the feed", () -> firstPost(list).length() > 0);
        click(list.findViewById(R.id.txt_latest));
        waitUntil("the latest posts", () -> firstPost(list).equals(text));
        click(postRow(list, 0).findViewById(R.id.layout_praise));
        waitUntil("the community row liked", () -> likes(postRow(list, 0)).equals("1"));
        ImageView praise = postRow(list, 0).findViewById(R.id.img_praise);
        assertEquals(R.mipmap.icon_praise_true, shadowOf(praise.getDrawable()).getCreatedFromResId());
        // The author's first profile post is the one just liked.
        assertTrue(likedOnServer(me.getToken(), author.get("accountid").getAsString()));

        // the author's page, opened from the row's avatar: praise there takes the like back
        click(postRow(list, 0).findViewById(R.id.img_poster_head));
        UserHomePageActivity user = next(main, UserHomePageActivity.class);
        RecyclerView userList = user.findViewById(R.id.recycler_view);
        // On the user page, position 1 holds the author's post, which still shows the like given
        // in the feed.
        waitUntil("the author's post", () -> likes(userList.getLayoutManager().findViewByPosition(1)).equals("1"));
        click(userList.getLayoutManager().findViewByPosition(1).findViewById(R.id.layout_praise));
        waitUntil("the user-page row unliked", () -> likes(userList.getLayoutManager().findViewByPosition(1)).equals("0"));
        // Pressing praise on the user page must not start another activity.
        assertNull(shadowOf(user).getNextStartedActivity());
        assertFalse(likedOnServer(me.getToken(), author.get("accountid").getAsString()));

        click(main.findViewById(R.id.tab_mine));
        RecyclerView mineList = main.getSupportFragmentManager().findFragmentByTag(TabProvider.MINE.mAlias)
                .getView().findViewById(R.id.recycler_view);
        // Position 1 of Mine holds the user's own post, with no likes yet.
        waitUntil("my post", () -> likes(mineList.getLayoutManager().findViewByPosition(1)).equals("0"));
        click(mineList.getLayoutManager().findViewByPosition(1).findViewById(R.id.layout_praise));
        waitUntil("the Mine row liked", () -> likes(mineList.getLayoutManager().findViewByPosition(1)).equals("1"));
        // With the user's own account id, likedOnServer reads the flag of the user's own post.
        assertTrue(likedOnServer(me.getToken(), me.getAccountid()));
    }
}
