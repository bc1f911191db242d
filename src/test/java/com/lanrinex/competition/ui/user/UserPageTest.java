/*
 * Exercises the user home page in a Robolectric-run app. The first test creates accounts, posts
 * and follow relations through the server API. It then checks the profile header, the first page
 * of posts, loading the rest and opening a post, and compares all of this with the viewer's own
 * page. The second test registers an in-memory media store provider and checks that the avatar
 * opens full screen and can be saved to the gallery, even when the save dialog closes before its
 * background task runs.
 */
package com.lanrinex.competition.ui.user;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.rv.adapter.user.UserPageAdapter;
import com.lanrinex.competition.ui.home.PostDetailActivity;
import com.lanrinex.competition.widget.dialog.HeadImageViewDialog;
import com.lanrinex.competition.widget.dialog.ImgSaveDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lanrinex.competition.ui.mine.RelationTest.follow;
import static com.lanrinex.competition.ui.mine.RelationTest.header;
import static com.lanrinex.competition.ui.mine.RelationTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class UserPageTest extends AppTestCase {

    /**
     * Passes the account id under the "accountId" extra, and the activity loads whichever user
     * that id names.
     */
    static UserHomePageActivity open(UserEntity who) {
        return launch(UserHomePageActivity.class, new Intent().putExtra("accountId", who.getAccountid()));
    }

    @Test
    public void anotherUsersPageShowsHerProfileAndPagesHerPosts() {
        // me is the signed-in viewer and x is the page owner under test.
        UserEntity me = signIn(), x = user(), y = user();
        api("client/UserModify", x.getToken(), "introduction", "辅助玩家");
        // Twelve posts are made; gameid cycles 2, 3, 1, ... since 1 + i % 3 gives 2 for i = 1 and
        // 1 for i = 3. The last one, "X的第12帖", is expected at the top of the list.
        for (int i = 1; i <= 12; i++) api("post/create", x.getToken(), "gameid", String.valueOf(1 + i % 3), "content", "X的第" + i + "帖");
        // Read as follow(follower, followee), these three calls give x one fan (y) and two
        // followees (me, y), which is what the header must show as "粉丝 1" and "关注 2".
        follow(y, x);
        follow(x, me);
        follow(x, y);

        UserHomePageActivity page = open(x);
        View head = header(page);
        assertEquals(x.getNickname(), text(head, R.id.txt_user_name));
        assertEquals("辅助玩家", text(head, R.id.txt_introduce));
        assertEquals("粉丝 1", text(head, R.id.txt_fans));
        assertEquals("关注 2", text(head, R.id.txt_follow));
        assertEquals(View.VISIBLE, head.findViewById(R.id.layout_follow).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_chat_root).getVisibility());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        UserPageAdapter adapter = (UserPageAdapter) list.getAdapter();
        // Only 10 of the 12 posts arrive with the first page, so the last 2 can only come through
        // load-more.
        assertEquals(10, adapter.getPostList().size());
        // Child 1 is taken because the header row sits before the first post, which is the newest
        // post.
        View first = laidOut(list).getChildAt(1);
        assertEquals(x.getNickname(), text(first, R.id.txt_poster_name));
        assertEquals("X的第12帖", ((com.qmuiteam.qmui.qqface.QMUIQQFaceView) first.findViewById(R.id.txt_content)).getText().toString());

        assertTrue(((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoLoadMore());
        // The second page adds the remaining 2 posts, so the list grows 10 + 2 = 12.
        waitUntil("her older posts", () -> adapter.getPostList().size() == 12);
        // With the header at child 0, child 12 is the twelfth post, that is list index 11 and the
        // oldest one. Its id must reach PostDetailActivity as "post_id".
        tap(laidOut(list).getChildAt(12));
        assertEquals(adapter.getPostList().get(11).getId(), nextIntent(page, PostDetailActivity.class).getStringExtra("post_id"));

        // on my own page there is neither a follow button nor a chat bar
        UserHomePageActivity mine = open(me);
        // The follow layout becomes INVISIBLE, so it keeps its space, while the chat bar is GONE,
        // so the assertions tell the two apart.
        assertEquals(View.INVISIBLE, header(mine).findViewById(R.id.layout_follow).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_chat_root).getVisibility());
    }

    /** The device's media store, absent under Robolectric: keeps each inserted image in a file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can read what the provider instance stored. Insertion order is kept,
         * which lets the first saved file be read back with iterator().next(). It is cleared at
         * the start of the test because it outlives each run.
         */
        static final Map<Uri, File> FILES = new LinkedHashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Ids count up from the current size, so the first insert gets id 1 and the second
            // gets id 2.
            Uri item = ContentUris.withAppendedId(uri, FILES.size() + 1);
            // The file name comes from the DISPLAY_NAME the saving code supplies, which the test
            // expects to end in ".jpg".
            FILES.put(item, new File(getContext().getCacheDir(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
            return item;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The saving code writes the image through this descriptor, opened with the mode it
            // asks for.
            return ParcelFileDescriptor.open(FILES.get(uri), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public int delete(Uri uri, String s, String[] a) { return FILES.remove(uri) == null ? 0 : 1; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void userAvatarIsShownFullScreenAndSavedToTheGallery() {
        Gallery.FILES.clear();
        // Registered under MediaStore.AUTHORITY, so content-resolver calls on media store URIs
        // reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        signIn();
        UserEntity x = user();
        UserHomePageActivity page = open(x);
        click(header(page).findViewById(R.id.img_user_avatar_1));
        DialogFragment full = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("HeadImageView");
        assertTrue(full instanceof HeadImageViewDialog && full.getDialog().isShowing());
        assertEquals(x.getAvatar(), full.getArguments().getString(HeadImageViewDialog.URL_HEAD_IMAGE));

        // The save dialog is added as a child fragment, and its transaction commits
        // asynchronously, so idle() runs before the lookup by tag "ImageSave".
        full.getDialog().findViewById(R.id.photo_view).performLongClick();
        idle();
        DialogFragment save = (DialogFragment) full.getChildFragmentManager().findFragmentByTag("ImageSave");
        assertTrue(save instanceof ImgSaveDialog && save.getDialog().isShowing());
        click(save.getDialog().findViewById(R.id.layout_save));
        // Success is signalled only by this toast, so the test waits for it before reading the
        // files.
        waitUntil("saved", () -> "图片已保存到相册".equals(latestToast()));
        assertEquals(1, Gallery.FILES.size());
        File saved = Gallery.FILES.values().iterator().next();
        assertTrue(saved.getName(), saved.getName().endsWith(".jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(image);
        assertEquals(64, image.getWidth());

        // save tapped, then the picker closed before the download ends: the image is still saved
        full.getDialog().findViewById(R.id.photo_view).performLongClick();
        idle();
        DialogFragment again = (DialogFragment) full.getChildFragmentManager().findFragmentByTag("ImageSave");
        List<Runnable> held = new ArrayList<>();
        // AsyncTask work is now collected in held instead of running, so the download cannot
        // finish before the dialog is cancelled.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        click(again.getDialog().findViewById(R.id.layout_save));
        click(again.getDialog().findViewById(R.id.layout_cancel));
        // A null context shows the dialog is detached, and exactly one task is waiting.
        assertTrue(again.getContext() == null && held.size() == 1);
        // Running the held task afterwards on its own thread stands for a download that ends after
        // the dialog has gone. The save must therefore not need the dismissed dialog.
        new Thread(held.get(0)).start();
        // Two entries: the earlier save plus this one.
        waitUntil("saved after closing", () -> Gallery.FILES.size() == 2);
    }
}
