/*
 * Tests publishing through CommentActivity: text, an @mention picked from the user's follows,
 * pictures from the image picker, and the post as the service stores it and as the feed then shows
 * it. Results from the mention and image pickers are handed back by hand with receiveResult, in
 * the order the screen would receive them, before publish is pressed. The other tests cover a
 * screen destroyed while the publish answer is still pending, which must leave no finish and no
 * sticky refresh event, and a picture the decoder cannot read, which must still be sent.
 */
package com.lanrinex.competition.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.event.community.CommunityPageRefreshEvent;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.ait.AitListChoseActivity;
import com.lanrinex.competition.ui.community.comment.CommentActivity;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.ui.ISListActivity;
import com.yuyh.library.imgsel.config.ISListConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.lanrinex.competition.ui.community.CommunityFeedTest.firstPost;
import static com.lanrinex.competition.ui.community.CommunityFeedTest.openCommunity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25 publishing a post with text, pictures and an @mention from the Community title "+". */
public class PublishPostTest extends AppTestCase {

    @Test
    public void publishesTextPicturesAndMentionToTheFeed() throws Exception {
        JsonObject friend = registerUser(newPhone());
        UserEntity me = signIn();
        // Following the friend gives the mention picker a row to choose.
        api("yunxin/friendfocus", me.getToken(), "facountid", friend.get("accountid").getAsString(), "type", "1");

        MainActivity main = launch(MainActivity.class);
        RecyclerView list = openCommunity(main).getView().findViewById(R.id.recycler_view);
        waitUntil("the feed", () -> firstPost(list).length() > 0);
        click(main.findViewById(R.id.layout_add_post));
        Intent start = nextIntent(main, CommentActivity.class);
        // Opened from the Community tab on game 1, the screen gets game_type 1.
        assertEquals(1, start.getIntExtra("game_type", 0));
        CommentActivity comment = launch(CommentActivity.class, start);
        assertFalse(comment.findViewById(R.id.btn_publish).isEnabled());   // nothing to publish yet

        String text = "J25-" + System.nanoTime();
        EditText input = comment.findViewById(R.id.et_input);
        input.setText(text + " ");
        // The caret goes to the end, after the trailing space, so the mention is added behind the
        // text.
        input.setSelection(input.length());
        click(comment.findViewById(R.id.layout_action).findViewById(R.id.layout_aite));
        AitListChoseActivity ait = next(comment, AitListChoseActivity.class);
        RecyclerView follows = ait.findViewById(R.id.recycler_view);
        waitUntil("my follows", () -> follows.getAdapter().getItemCount() > 0);
        passTime(100);   // a frame lays the list out
        click(follows.getChildAt(0));
        // The picker's result is not passed on by itself under Robolectric, so the test hands its
        // result intent to the comment screen.
        shadowOf(comment).receiveResult(new Intent(comment, AitListChoseActivity.class), Activity.RESULT_OK, shadowOf(ait).getResultIntent());
        idle();

        RecyclerView tiles = comment.findViewById(R.id.recycler_view);
        // With no pictures, tile 0 is the add tile.
        click(tiles.getChildAt(0).findViewById(R.id.ivPic));
        Intent picker = nextIntent(comment, ISListActivity.class);
        // With no pictures chosen, up to 9 may be picked.
        assertEquals(9, ((ISListConfig) picker.getSerializableExtra(ISListActivity.EXTRA_CONFIG)).maxNum);
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK, picked(comment, "j25_a.png", "j25_b.png"));
        idle();
        assertEquals(3, tiles.getAdapter().getItemCount());   // two pictures and the add tile
        // With two pictures the add tile has moved to index 2.
        click(tiles.getChildAt(2).findViewById(R.id.ivPic));
        picker = nextIntent(comment, ISListActivity.class);
        // The limit drops by what is already chosen: 9 - 2 = 7.
        assertEquals(7, ((ISListConfig) picker.getSerializableExtra(ISListActivity.EXTRA_CONFIG)).maxNum);

        click(comment.findViewById(R.id.btn_publish));
        waitUntil("the post published", comment::isFinishing);

        // The newest post in game 1's latest list, as the user sees it, is the one just published.
        JsonObject post = api("client/HomePostList", me.getToken(), "type", "2", "game_id", "1", "offset", "0")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        String nick = friend.get("nickname").getAsString();
        assertEquals(me.getAccountid(), post.get("accountid").getAsString());
        // The stored content keeps the account id after "@"; the feed shows the nickname instead.
        assertEquals(text + " @" + friend.get("accountid").getAsString(), post.get("content").getAsString());
        assertEquals(friend.get("accountid").getAsString(), post.getAsJsonArray("at_json").get(0).getAsJsonObject().get("user_id").getAsString());
        assertEquals(2, post.getAsJsonArray("attachment").size());
        try (InputStream in = new URL(post.getAsJsonArray("attachment").get(0).getAsString()).openStream()) {
            byte[] head = in.readNBytes(2);
            // FF D8 is the start-of-image marker that opens every JPEG file.
            assertTrue("uploaded as compressed JPEG", head[0] == (byte) 0xFF && head[1] == (byte) 0xD8);
        }

        // back on the Community tab the feed switches to the latest posts, mine first
        waitUntil("my post in the feed", () -> firstPost(list).equals(text + " @" + nick));
        // The classify has moved to latest on its own, without a click.
        assertTrue(list.findViewById(R.id.txt_latest).isSelected());
    }

    @Test
    public void leavingWhilePublishingDropsTheAnswer() throws Exception {
        UserEntity me = signIn();
        // A controller is kept so the test can stop and destroy the screen itself.
        ActivityController<CommentActivity> screen = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("game_type", 1)).setup();
        String text = "J25-left-" + System.nanoTime();
        ((EditText) screen.get().findViewById(R.id.et_input)).setText(text);
        screen.get().findViewById(R.id.btn_publish).performClick();   // the answer must find the screen gone
        // Polls the service up to 500 times every 20 ms, about 10 seconds, until the post is
        // stored.
        for (int i = 0; i < 500 && !api("client/HomePostList", me.getToken(), "type", "2", "game_id", "1", "offset", "0")
                .toString().contains(text); i++) Thread.sleep(20);
        Thread.sleep(300);   // the answer reaches the main thread's queue
        // The screen is destroyed before idle lets the queued answer run.
        screen.pause().stop().destroy();
        idle();
        // The answer arrived after destruction and must not finish the screen.
        assertFalse(screen.get().isFinishing());
        // Nor may it post the sticky event that would refresh the feed.
        assertNull(EventBus.getDefault().getStickyEvent(CommunityPageRefreshEvent.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // real decoding, as on a device
    public void aPictureThatCannotBeCompressedIsSentAsItIs() throws Exception {
        UserEntity me = signIn();
        CommentActivity comment = launch(CommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("game_type", 1));
        String text = "J25-" + System.nanoTime();
        ((EditText) comment.findViewById(R.id.et_input)).setText(text);
        // a good picture and a damaged photo that the decoder cannot read
        ArrayList<String> paths = picked(comment, "j25_c.png").getStringArrayListExtra(ISNav.RESULT);
        File damaged = new File(comment.getCacheDir(), "j25_d.jpg");
        // The file holds plain text under a .jpg name, so decoding fails.
        Files.write(damaged.toPath(), "not decodable".getBytes(StandardCharsets.UTF_8));
        paths.add(damaged.getAbsolutePath());
        RecyclerView tiles = comment.findViewById(R.id.recycler_view);
        click(tiles.getChildAt(0).findViewById(R.id.ivPic));
        // Both paths reach the screen as a single picker result.
        shadowOf(comment).receiveResult(nextIntent(comment, ISListActivity.class), Activity.RESULT_OK, new Intent().putStringArrayListExtra(ISNav.RESULT, paths));
        idle();

        click(comment.findViewById(R.id.btn_publish));
        waitUntil("the post published", comment::isFinishing);
        JsonObject post = api("client/HomePostList", me.getToken(), "type", "2", "game_id", "1", "offset", "0")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(text, post.get("content").getAsString());
        // Two attachments show that the undecodable file was uploaded as it was, rather than
        // dropped.
        assertEquals(2, post.getAsJsonArray("attachment").size());
    }
}
