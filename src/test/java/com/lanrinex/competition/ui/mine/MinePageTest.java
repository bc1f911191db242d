/*
 * Tests the Mine tab: the profile header and my own posts paged ten at a time with load-more and
 * pull-to-refresh, and changing the avatar through the image picker, then viewing it full screen.
 * openMine waits for the tab's first load and is reused by MineCollectTest. pull advances the
 * clock around a programmatic refresh so the layout is at rest before and after it.
 */
package com.lanrinex.competition.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.rv.adapter.user.UserPageAdapter;
import com.lanrinex.competition.ui.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MinePageTest extends AppTestCase {

    /** Opens MainActivity's Mine tab and waits for the first page of my posts. */
    public static MinePageFragment openMine(MainActivity main) {
        click(main.findViewById(R.id.tab_mine));
        MinePageFragment mine = (MinePageFragment) main.getSupportFragmentManager().findFragmentByTag(TabProvider.MINE.mAlias);
        // The adapter must hold a user and have left LOADING, so callers always see a loaded first
        // page.
        waitUntil("my profile", () -> adapter(mine).getUserEntity() != null && adapter(mine).getPageStatus() != UserPageAdapter.UserPageStatus.LOADING);
        return mine;
    }

    public static UserPageAdapter adapter(MinePageFragment mine) {
        return (UserPageAdapter) ((RecyclerView) mine.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    static void post(UserEntity user, String text) {
        // Posts to game 1 and ignores the answer.
        api("post/create", user.getToken(), "gameid", "1", "content", text);
    }

    @Test
    public void mineShowsMyProfileAndMyPostsPagedByPullAndLoadMore() {
        UserEntity me = signIn();
        api("client/UserModify", me.getToken(), "introduction", "只玩中单");
        // Twelve posts of mine plus one by another user, which must not show. The first page holds
        // ten posts, with "我的第12帖" as child 1 right under the header at child 0.
        for (int i = 1; i <= 12; i++) post(me, "我的第" + i + "帖");
        post(signIn2(), "别人的帖子");
        MainActivity main = launch(MainActivity.class);
        MinePageFragment mine = openMine(main);

        RecyclerView list = laidOut(mine.getView().findViewById(R.id.recycler_view));
        View head = list.getChildAt(0);
        assertEquals(me.getNickname(), ((TextView) head.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("只玩中单", ((TextView) head.findViewById(R.id.txt_introduce)).getText().toString());
        assertEquals(10, adapter(mine).getPostList().size());
        assertEquals("我的第12帖", ((com.qmuiteam.qmui.qqface.QMUIQQFaceView) list.getChildAt(1).findViewById(R.id.txt_content)).getText().toString());

        SmartRefreshLayout refresh = mine.getView().findViewById(R.id.refresh_layout);
        assertTrue(refresh.autoLoadMore());
        // Lets the load-more run for 2000 ms before waiting for the remaining two posts, which end
        // with "我的第1帖".
        passTime(2000);
        waitUntil("second page", () -> adapter(mine).getPostList().size() == 12);
        assertEquals("我的第1帖", adapter(mine).getPostList().get(11).getContent());

        post(me, "新发的帖子");
        pull(refresh);
        // A pull replaces the list with a fresh first page of ten headed by the new post, instead
        // of appending to the twelve.
        waitUntil("refreshed list", () -> adapter(mine).getPostList().size() == 10
                && "新发的帖子".equals(adapter(mine).getPostList().get(0).getContent()));
    }

    @Test
    public void avatarFromMineHeaderIsChangedThroughThePickerAndViewedFullScreen() throws Exception {
        UserEntity me = signIn();
        String before = me.getAvatar();
        MainActivity main = launch(MainActivity.class);
        MinePageFragment mine = openMine(main);
        click(laidOut(mine.getView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.img_user_avatar));
        click(main.findViewById(R.id.layout_modify_avatar));
        // The avatar menu is gone once an entry is chosen, so its view can no longer be found.
        assertNull(main.findViewById(R.id.layout_modify_avatar));
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), picker.getComponent().getClassName());

        // picked builds a picker result for face.png. Handing it back as RESULT_OK starts the
        // upload, which the test waits on through the application's user.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, picked(main, "face.png"));
        waitUntil("new avatar saved", () -> !before.equals(TYApplication.getInstance().getUserEntity().getAvatar()));
        String avatar = TYApplication.getInstance().getUserEntity().getAvatar();
        // The saved URL ends in files/<word>.png, and its part after /files/ must match the avatar
        // the server's profile now reports. It is also stored through DbHelper.
        assertTrue(avatar, avatar.matches(".*files/\\w+\\.png"));
        assertTrue(avatar.endsWith(api("client/UserProfile", null, "accountid", me.getAccountid())
                .getAsJsonObject("data").get("avatar").getAsString().replaceAll(".*/files/", "")));
        assertEquals(avatar, DbHelper.getInstance().getUser().getAvatar());
        // the title bar, shown when the list is scrolled, asks for the new avatar too
        View titleAvatar = mine.getView().findViewById(R.id.layout_title).findViewById(R.id.img_user_avatar);
        // Glide's view-target tag is read as a string, and it must name the new URL as its model.
        assertTrue(String.valueOf(titleAvatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("[model=" + avatar + ","));

        click(laidOut(mine.getView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.img_user_avatar));
        click(main.findViewById(R.id.layout_view_avatar));
        AvatarViewActivity view = next(main, AvatarViewActivity.class);
        assertEquals(avatar, view.getIntent().getStringExtra("key_avatar_url"));
        assertNotNull(view.findViewById(R.id.img_view));
    }

    /** Pulls the list down once the layout is at rest, as a finger would. */
    static void pull(SmartRefreshLayout refresh) {
        // 3000 ms lets earlier animations settle, the assertion requires autoRefresh to accept the
        // request, and 2000 ms lets the refresh run.
        passTime(3000);
        assertTrue(refresh.autoRefresh());
        passTime(2000);
    }

    private static UserEntity signIn2() {
        // Maps the registerUser answer onto a UserEntity so post can use its token.
        return new com.google.gson.Gson().fromJson(registerUser(newPhone()), UserEntity.class);
    }
}
