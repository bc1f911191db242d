/*
 * Tests the publish screen's @ mention chooser and the full-screen image viewers. A followed user
 * is picked for a mention, and post pictures are opened both from a user page and from the publish
 * screen's picked tiles. RelationTest's user, follow and header helpers set up accounts and wait
 * for a user page. Activity results are passed back by hand with receiveResult.
 */
package com.lanrinex.competition.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.ui.ait.AitListChoseActivity;
import com.lanrinex.competition.ui.community.comment.CommentActivity;
import com.lanrinex.competition.util.seepic.ImagePagerActivity;
import com.lanrinex.competition.widget.dialog.ImgBrowseDialog;
import com.lanrinex.competition.widget.emoji.richtext.RichEditText;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static com.lanrinex.competition.ui.mine.RelationTest.follow;
import static com.lanrinex.competition.ui.mine.RelationTest.header;
import static com.lanrinex.competition.ui.mine.RelationTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PicturesAndMentionTest extends AppTestCase {

    static CommentActivity publishScreen() {
        // Opens the publish screen with game_type 1, the extra both tests here pass.
        return launch(CommentActivity.class, new Intent().putExtra("game_type", 1));
    }

    /** The publish screen's @ button → my follows → the chosen user is mentioned in the text. */
    @Test
    public void followedUserIsChosenForAnAtMention() {
        UserEntity me = signIn(), x = user(), y = user();
        follow(me, x);
        follow(me, y);
        follow(x, me);
        CommentActivity publish = publishScreen();
        click(publish.findViewById(R.id.layout_action).findViewById(R.id.layout_aite));
        // The intent is peeked so the request code and intent remain for relaying the result; the
        // code must be the chooser's own constant.
        ShadowActivity.IntentForResult asked = shadowOf(publish).peekNextStartedActivityForResult();
        assertEquals(AitListChoseActivity.Code_Request_Chose, asked.requestCode);
        AitListChoseActivity chose = next(publish, AitListChoseActivity.class);
        RecyclerView list = chose.findViewById(R.id.recycler_view);
        waitUntil("my follows", () -> list.getAdapter().getItemCount() == 2);
        // The test expects x in the laid-out child at index 1.
        View row = laidOut(list).getChildAt(1);
        assertEquals(x.getNickname(), ((TextView) row.findViewById(R.id.txt_groups_name)).getText().toString());
        tap(row);
        // Choosing a row finishes the chooser at once.
        assertTrue(chose.isFinishing());
        shadowOf(publish).receiveResult(asked.intent, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
        idle();
        // The mention is inserted as @, the nickname and one trailing space.
        assertEquals("@" + x.getNickname() + " ", ((RichEditText) publish.findViewById(R.id.et_input)).getText().toString());
    }

    /** A post's images open full screen from a list row; the publish screen's picked pictures open in the pager. */
    @Test
    public void postImagesAreViewedFullScreen() throws Exception {
        signIn();
        UserEntity x = user();
        // x publishes a post with four image paths straight through the API.
        api("post/create", x.getToken(), "gameid", "1", "content", "四张图", "attachment", "img/p1.png,img/p2.png,img/p3.png,img/p4.png");
        UserHomePageActivity page = UserPageTest.open(x);
        // header waits for the page to load before the post row is read.
        header(page);
        ViewGroup images = laidOut((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.layout_images);
        // Four images show as three tiles, the last one carrying a +1 badge.
        assertEquals(3, images.getChildCount());
        assertEquals("+1", ((TextView) images.getChildAt(2).findViewById(R.id.txt_img_count)).getText().toString());
        click(images.getChildAt(2));
        // Tapping the third tile opens the browse dialog, found by its fragment tag, on image 3 of
        // 4.
        DialogFragment browse = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("imgBrowse");
        assertTrue(browse instanceof ImgBrowseDialog && browse.getDialog().isShowing());
        assertEquals("3/4", ((TextView) browse.getDialog().findViewById(R.id.txt_position)).getText().toString());
        ViewPager pager = browse.getDialog().findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Moving the pager to its last item updates the position label to 4/4.
        pager.setCurrentItem(3);
        assertEquals("4/4", ((TextView) browse.getDialog().findViewById(R.id.txt_position)).getText().toString());

        CommentActivity publish = publishScreen();
        RecyclerView tiles = publish.findViewById(R.id.recycler_view);
        // The first tile of the new publish screen opens the image picker.
        click(laidOut(tiles).getChildAt(0).findViewById(R.id.ivPic));
        Intent picker = shadowOf(publish).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, picked(publish, "a.png", "b.png"));
        idle();
        // Two picked pictures give three tiles.
        assertEquals(3, tiles.getAdapter().getItemCount());
        // The second tile opens the pager at index 1, shown as 2/2, so the viewer holds only the
        // two picked pictures.
        click(laidOut(tiles).getChildAt(1).findViewById(R.id.ivPic));
        ImagePagerActivity full = next(publish, ImagePagerActivity.class);
        assertEquals("2/2", ((TextView) full.findViewById(R.id.txt_position)).getText().toString());
        ViewPager fullPager = full.findViewById(R.id.view_pager);
        assertEquals(1, fullPager.getCurrentItem());
        // A click on the pager's first child view finishes the viewer.
        click(fullPager.getChildAt(0));
        assertTrue(full.isFinishing());
    }
}
