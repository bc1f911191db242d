/*
 * Tests the Mine collection list read through MineCollectAdapter. One collected news item and
 * eleven collected posts arrive in pages of ten, and a load-more fails while offline and then
 * succeeds. Rows open their matching detail screens, and deleting a row reloads the list from its
 * first page. A second test checks that a mentioned nickname holding characters special to regex
 * replacement strings shows literally in the collected content.
 */
package com.lanrinex.competition.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.rv.adapter.mine.MineCollectAdapter;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.home.InformationDetailActivity;
import com.lanrinex.competition.ui.home.PostDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineCollectTest extends AppTestCase {

    @Test
    public void collectionIsBrowsedPagedOpenedAndTrimmedBackToItsFirstPage() throws Exception {
        UserEntity me = signIn();
        String author = registerUser(newPhone()).get("token").getAsString();
        JsonArray news = api("client/NewsList", null, "game_id", "1").getAsJsonObject("data").getAsJsonArray("list");
        String newsId = news.get(0).getAsJsonObject().get("id").getAsString();
        // The news is collected before any post, so it is the oldest entry and ends the list.
        api("client/collectdata", me.getToken(), "type", "2", "obj_id", newsId, "actiontype", "1");
        List<String> posts = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            String id = api("post/create", author, "gameid", "1", "content", "帖子" + i).getAsJsonObject("data").get("id").getAsString();
            api("client/collectdata", me.getToken(), "type", "1", "obj_id", id, "actiontype", "1");
            // Inserting at index 0 keeps posts newest first: after the loop, posts.get(0) is the
            // id of 帖子11, matching the adapter's first row.
            posts.add(0, id);
        }

        MainActivity main = launch(MainActivity.class);
        MinePageFragment mine = MinePageTest.openMine(main);
        click(laidOut(mine.getView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.layout_collect));
        MineCollectActivity collect = next(main, MineCollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recycler_view);
        MineCollectAdapter adapter = (MineCollectAdapter) list.getAdapter();
        // The first page holds ten rows, posts 11 down to 2.
        waitUntil("first page", () -> adapter.getDataList().size() == 10);
        assertEquals(posts.get(0), adapter.getDataList().get(0).getObj_id());

        SmartRefreshLayout refresh = collect.findViewById(R.id.refresh_layout);
        offline(() -> {   // a load-more that cannot reach the server ends, and the same page is asked for again
            assertTrue(refresh.autoLoadMore());
            runUntil("load-more ended", () -> refresh.getState() == RefreshState.None);
        });
        assertTrue(refresh.autoLoadMore());
        // The second page adds the remaining two, post 1 and then the news, so the news sits at
        // index 11.
        waitUntil("second page", () -> adapter.getDataList().size() == 12);
        assertEquals(newsId, adapter.getDataList().get(11).getObj_id());

        // Children are addressed by index, so laidOut must lay out all twelve rows for child 11 to
        // exist.
        tap(laidOut(list).getChildAt(11).findViewById(R.id.layout_content));
        assertEquals(newsId, nextIntent(collect, InformationDetailActivity.class).getStringExtra("information_id"));
        tap(laidOut(list).getChildAt(1).findViewById(R.id.layout_content));
        assertEquals(posts.get(1), nextIntent(collect, PostDetailActivity.class).getStringExtra("post_id"));

        // rl_right switches the list to delete mode, which shows img_del on each row.
        click(collect.findViewById(R.id.rl_right));
        View del = laidOut(list).getChildAt(0).findViewById(R.id.img_del);
        assertEquals(View.VISIBLE, del.getVisibility());
        // Deleting row 0 removes post 11. After the reload posts.get(1) heads the list, and the
        // server keeps 11 of the 12 collects.
        tap(del);
        waitUntil("removed", () -> "删除成功".equals(latestToast()));
        // the list starts again from its first page, without the removed post
        waitUntil("reloaded", () -> adapter.getDataList().size() == 10 && posts.get(1).equals(adapter.getDataList().get(0).getObj_id()));
        assertEquals(11, collects(me).size());
    }

    @Test
    public void mentionedNameWithDollarOrBackslashShowsAsWritten() {
        UserEntity me = signIn();
        JsonObject friend = registerUser(newPhone());
        // "$1" and the backslash are special in java.util.regex replacement strings. The assertion
        // requires the nickname to come through exactly as written.
        String nick = "J38$1\\x";
        api("client/UserModify", friend.get("token").getAsString(), "nickname", nick);
        String author = registerUser(newPhone()).get("token").getAsString();
        String id = api("post/create", author, "gameid", "1", "content", "hi @" + friend.get("accountid").getAsString(),
                "atjson", friend.get("accountid").getAsString()).getAsJsonObject("data").get("id").getAsString();
        api("client/collectdata", me.getToken(), "type", "1", "obj_id", id, "actiontype", "1");

        MineCollectAdapter adapter = (MineCollectAdapter) ((RecyclerView) launch(MineCollectActivity.class).findViewById(R.id.recycler_view)).getAdapter();
        waitUntil("the collection", () -> adapter.getDataList().size() == 1);
        assertEquals("hi @" + nick, adapter.getDataList().get(0).getContent());
    }

    private static JsonArray collects(UserEntity me) {
        // One page of 50 is enough to count every collect these tests create.
        return api("client/getcollects", me.getToken(), "pagesize", "50", "pagenum", "1").getAsJsonObject("data").getAsJsonArray("list");
    }
}
