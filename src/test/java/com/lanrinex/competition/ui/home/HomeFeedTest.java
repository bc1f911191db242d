/*
 * These Robolectric tests cover the home tab. They check the per-game feed pages in its ViewPager,
 * news sorting and paging, taps that open detail pages or jump to other tabs, the notice banner
 * fed by NotifyService over a WebSocket, and the sizes of custom row widgets. Expected values are
 * always read from the same backend the app calls, through api, and then compared with adapter
 * data or on-screen texts. The static helpers at the end find a game's HomeItemFragment by its
 * argument, take sub-adapters out of the vlayout DelegateAdapter by index, and walk from a visible
 * text up to its row or clickable ancestor. DetailPageTest imports them.
 */
package com.lanrinex.competition.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.core.GameProvider;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.entity.community.CommunityListEntity;
import com.lanrinex.competition.entity.home.HomeListEntity;
import com.lanrinex.competition.rv.adapter.community.CommunityPageItemAdapter;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.rv.adapter.home.HomeInfoAdapter;
import com.lanrinex.competition.rv.adapter.home.HomeMatchAdapter;
import com.lanrinex.competition.service.NotifyService;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.community.CommunityPageFragment;
import com.lanrinex.competition.ui.data.DataPageFragment;
import com.lanrinex.competition.util.UIUtils;
import com.lanrinex.competition.widget.banner.MZBannerView;
import com.lanrinex.competition.widget.img.ImagePostLayout;
import com.lanrinex.competition.widget.img.ImgPostAdapterProxy;
import com.lanrinex.competition.widget.img.ImgPostBackup;
import com.lanrinex.competition.widget.indicator.CommunitySubIndicator;
import com.lanrinex.competition.widget.notice.NoticeBannerLayout;
import com.lanrinex.competition.widget.team.PortraitOverlapLayout;
import com.lanrinex.competition.widget.team.TaperHeadHorizontalLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10-J14: the home feed per game, its news sorting and paging, opening its items, the jumps to other tabs, live notices. */
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFeedTest extends AppTestCase {

    @Test
    public void feedPerGameAndPullToRefresh() {
        MainActivity main = launch(MainActivity.class);
        // The home data for game 1 is fetched separately, and it supplies the top post and top
        // match the page must show.
        JsonObject lol = api("client/home", null, "gameid", "1").getAsJsonObject("data");
        View lolPage = homePage(main, 1).getView();
        waitUntil("LOL feed", () -> texts(lolPage).contains(newsTitles(1, false).get(0)));
        List<String> shown = texts(lolPage);
        assertTrue(shown.contains(first(lol, "top_post").get("content").getAsString()));
        assertTrue(shown.contains(first(lol, "top_match").get("team_a").getAsString()));
        // The game 1 page must not show game 2's news, so each page loads only its own game.
        assertFalse(shown.contains(newsTitles(2, false).get(0)));

        clickText(home(main).findViewById(R.id.tab_layout), GameProvider.DOTA2.mName);
        // Game ids start at 1 and pager items at 0, so the game 2 tab selects item 1.
        assertEquals(1, ((ViewPager) home(main).findViewById(R.id.view_pager)).getCurrentItem());
        View dotaPage = homePage(main, 2).getView();
        String news = newsTitles(2, false).get(0);
        waitUntil("DOTA2 feed", () -> texts(dotaPage).contains(news));
        // The first game 2 news starts with no comments, so the pull below must bring its row to
        // "1".
        assertEquals("0", rowText(dotaPage, news, R.id.txt_comment));

        // another user comments on that news; a pull brings the new count into its row
        String id = newsIds(2).get(0), token = registerUser(newPhone()).get("token").getAsString();
        api("comment/create", token, "comment", "好文", "parentid", id, "type", "2");
        // and on the top post: the pull rebuilds its card with the new count
        JsonObject top = first(api("client/home", null, "gameid", "2").getAsJsonObject("data"), "top_post");
        api("comment/create", token, "comment", "顶", "parentid", top.get("id").getAsString(), "type", "1");
        // The top post's discuss count is read after the comment, and this value is what the card
        // must show once refreshed.
        String discuss = first(api("client/home", null, "gameid", "2").getAsJsonObject("data"), "top_post").get("discuss").getAsString();
        // Precondition: the card still shows the old count, so the pull is what changes it.
        assertFalse(discuss.equals(cardText(dotaPage, top.get("content").getAsString(), R.id.txt_comment)));
        ((SmartRefreshLayout) dotaPage.findViewById(R.id.refresh_layout)).autoRefresh();
        runUntil("refreshed row", () -> "1".equals(rowText(dotaPage, news, R.id.txt_comment)));
        runUntil("refreshed card", () -> discuss.equals(cardText(dotaPage, top.get("content").getAsString(), R.id.txt_comment)));
    }

    /** A view's text in the top-post card that shows the content. */
    private static String cardText(View page, String content, int id) {
        // This walks up from the text to the enclosing CommunityItemLayout. It throws if the text
        // is missing or has no such ancestor.
        View v = findText(page, content);
        while (!(v instanceof com.lanrinex.competition.widget.community.CommunityItemLayout)) v = (View) v.getParent();
        return text(v, id);
    }

    @Test
    public void newsSortByHeatAndLoadMore() {
        MainActivity main = launch(MainActivity.class);
        View page = homePage(main, 1).getView();
        HomeInfoAdapter news = infoAdapter(page);
        List<String> byTime = newsTitles(1, false), byHeat = newsTitles(1, true);
        // The first page holds the first 10 items of the time-sorted list.
        waitUntil("LOL news", () -> titles(news).equals(byTime.subList(0, 10)));

        // The sort buttons sit in the row titled with the given section text, and rb_hot sorts by
        // heat.
        clickText(page, "最新资讯", R.id.rb_hot);
        waitUntil("sorted by heat", () -> titles(news).equals(byHeat.subList(0, 10)));
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoLoadMore();
        // After one more page is loaded, the adapter must hold the whole heat-sorted list in
        // order.
        runUntil("second page", () -> titles(news).equals(byHeat));

        clickText(page, "最新资讯", R.id.rb_time);
        // Switching back to time sorting starts again from the first 10 items.
        waitUntil("sorted by time", () -> titles(news).equals(byTime.subList(0, 10)));
    }

    @Test
    public void matchCellsAndAppendedNewsFollowTheirLists() {
        MainActivity main = launch(MainActivity.class);
        View page = homePage(main, 1).getView();
        JsonArray matches = api("client/home", null, "gameid", "1").getAsJsonObject("data").getAsJsonArray("top_match");
        String second = matches.get(1).getAsJsonObject().get("team_a").getAsString();
        waitUntil("LOL feed", () -> texts(page).contains(second));

        // the matches shrink to one: the padding cell shows nothing of the old second match, and a tap on it opens nothing
        DelegateAdapter adapter = (DelegateAdapter) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter();
        // Sub-adapter 4 of the DelegateAdapter is the match list.
        HomeMatchAdapter match = (HomeMatchAdapter) adapter.findAdapterByIndex(4);
        // The match list is cut to its first entry, and the cell count may stay the same with a
        // padding cell in place of the second match.
        match.refreshList(new ArrayList<>(match.getDataList().subList(0, 1)));
        passTime(100);
        assertFalse(texts(page).contains(second));
        // The second cell with the "vs" mark is that padding cell, and a tap on it must start no
        // activity.
        click(matchCell(page, 1));
        assertNull(shadowOf(main).getNextStartedActivity());

        // the next page of news appended without a full rebind: the list is told of rows 10 and 11 and shows them
        HomeInfoAdapter news = infoAdapter(page);
        List<HomeListEntity.NewsListBean.ListBean> more = new ArrayList<>();
        JsonArray all = news(1, false);
        // Items from index 10 on play the next page of news, parsed into the same bean type the
        // adapter holds.
        for (int i = 10; i < all.size(); i++) more.add(new Gson().fromJson(all.get(i), HomeListEntity.NewsListBean.ListBean.class));
        List<String> inserted = new ArrayList<>();
        news.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        news.refreshList(false, more, false);
        // One insert of two rows starting at 10 is expected: the list has 12 news, so the loop
        // above added items 10 and 11.
        assertEquals(List.of("10+2"), inserted);
        passTime(100);
        // The RecyclerView is laid out again so the appended rows become child views whose texts
        // can be read.
        RecyclerView list = laidOut(page.findViewById(R.id.recycler_view));
        assertTrue(texts(list).containsAll(newsTitles(1, false)));
    }

    /** The n-th match cell (a row with the "vs" mark) of the home list. */
    private static View matchCell(View page, int n) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // n counts down only on rows with the "vs" mark, thanks to the short-circuit: for n =
            // 1 the first such row takes n to 0 and fails, and the second matches.
            if (list.getChildAt(i).findViewById(R.id.img_vs) != null && n-- == 0) return list.getChildAt(i);
        }
        throw new AssertionError("no match cell");
    }

    @Test
    public void bannerTopPostMatchAndNewsOpenTheirDetailPages() {
        MainActivity main = launch(MainActivity.class);
        JsonObject lol = api("client/home", null, "gameid", "1").getAsJsonObject("data");
        View page = homePage(main, 1).getView();
        String third = newsTitles(1, false).get(2);
        waitUntil("LOL feed", () -> texts(page).contains(third));

        ViewPager banner = find(page, MZBannerView.class).getViewPager();
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Only the banner page whose left edge equals the pager's scroll offset, the page in
            // view, is tapped.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) click(banner.getChildAt(i));
        }
        JsonObject lunbo = first(lol, "lunbo");
        // Precondition: the first banner item is type "1", the kind the next line expects to open
        // InformationDetailActivity with its content_id.
        assertEquals("1", lunbo.get("type").getAsString());
        assertEquals(lunbo.get("content_id").getAsString(), nextIntent(main, InformationDetailActivity.class).getStringExtra("information_id"));

        JsonObject post = first(lol, "top_post");
        clickText(page, post.get("content").getAsString());
        assertEquals(post.get("post_id").getAsString(), nextIntent(main, PostDetailActivity.class).getStringExtra("post_id"));

        JsonObject match = first(lol, "top_match");
        clickText(page, match.get("team_a").getAsString());
        // The match page gets a route fragment, matchDetail with the match id and gid=1, in the
        // "MATCH_INFO" extra.
        assertEquals("matchDetail?match_id=" + match.get("id").getAsString() + "&gid=1",
                nextIntent(main, MatchDetailActivity.class).getStringExtra("MATCH_INFO"));

        clickText(page, third);
        Intent intent = nextIntent(main, InformationDetailActivity.class);
        assertEquals(newsIds(1).get(2), intent.getStringExtra("information_id"));
        // The news position in the list travels with the intent, and DetailPageTest relies on it
        // for refreshing the right row.
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void sectionMoreJumpsToCommunityAndDataOfThatGame() {
        MainActivity main = launch(MainActivity.class);
        clickText(home(main).findViewById(R.id.tab_layout), GameProvider.DOTA2.mName);
        View dota = homePage(main, 2).getView();
        waitUntil("DOTA2 feed", () -> texts(dota).contains(newsTitles(2, false).get(0)));
        // The action in the section row titled with the given text switches to the community tab
        // for the same game.
        clickText(dota, "热门社区", R.id.layout_action);
        Fragment community = main.getSupportFragmentManager().findFragmentByTag(TabProvider.COMMUNITY.mAlias);
        assertTrue(community instanceof CommunityPageFragment && community.isVisible());
        // The community tab must show the game 2 name, so the jump selected that game and not only
        // the tab.
        assertTrue(texts(community.getView()).contains(GameProvider.DOTA2.mName));
        runUntil("DOTA2 community", () -> !postIds(community).isEmpty());
        // The community list must hold exactly the posts the backend lists first for game 2.
        assertEquals(postsOf(2), postIds(community));

        click(main.findViewById(R.id.tab_home));
        clickText(home(main).findViewById(R.id.tab_layout), GameProvider.CSGO.mName);
        View csgo = homePage(main, 3).getView();
        waitUntil("CSGO feed", () -> texts(csgo).contains(newsTitles(3, false).get(0)));
        clickText(csgo, "热门赛事", R.id.layout_action);
        Fragment data = main.getSupportFragmentManager().findFragmentByTag(TabProvider.DATA.mAlias);
        assertTrue(data instanceof DataPageFragment && data.isVisible());
        android.webkit.WebView web = systemWebView(data.getView().findViewById(R.id.web_view));
        waitUntil("data page requested", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Reporting full progress marks the data page as loaded, which makes the app call
        // get_match_type with the chosen game's id.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        idle();
        assertEquals("javascript: get_match_type(" + GameProvider.CSGO.mGameId + ")", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void systemNoticeArrivesOnHome() {
        UserEntity me = signIn();
        MainActivity main = launch(MainActivity.class);
        // Launching MainActivity only records the start of NotifyService. The test builds the
        // service from that intent, and create connects it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotifyService.class.getName(), service.getComponent().getClassName());
        ServiceController<NotifyService> notify = Robolectric.buildService(NotifyService.class, service).create();
        try {
            // The server must see exactly one WebSocket connection for this account before a
            // notice is published.
            waitUntil("WebSocket open", () -> server().wsConnections(me.getAccountid()) == 1);
            NoticeBannerLayout banner = find(main.findViewById(R.id.container), NoticeBannerLayout.class);
            // The banner starts INVISIBLE, so becoming VISIBLE shows the notice arrived.
            assertEquals(View.INVISIBLE, banner.getVisibility());
            server().publishNotice("系统通知", "今晚零点停服维护两小时");
            waitUntil("notice shown", () -> banner.getVisibility() == View.VISIBLE);
            assertTrue(texts(banner).contains("今晚零点停服维护两小时"));
        } finally {
            // The service is destroyed in finally, so it is torn down even when an assertion
            // fails.
            notify.destroy();
        }
    }

    /** Home's row widgets as their rows build them, on a dense screen: post images, page marks, heads. */
    @Test
    @Config(qualifiers = "+xhdpi")
    public void rowWidgetsKeepTheirSizesAndGaps() {
        Context c = RuntimeEnvironment.getApplication();
        // An UNSPECIFIED spec lets a widget take its natural size in that dimension.
        int dp1 = UIUtils.dip2px(c, 1), free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int wide = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        List<String> two = List.of("a.png", "b.png");

        // a top post's images after the card showed none, and the older layout with a 10dp spacing attribute
        ImagePostLayout post = new ImagePostLayout(c);
        // Refreshing with null first matches a card that showed no images before the two arrive.
        post.refresh(null);
        post.refresh(new ImgPostAdapterProxy(c, two));
        ImgPostBackup backup = new ImgPostBackup(c, Robolectric.buildAttributeSet().addAttribute(R.attr.ipl_item_spacing, "10dp").build());
        backup.refresh(new ImgPostAdapterProxy(c, two));
        for (ViewGroup images : List.of(post, backup)) {
            sized(images, wide, free);
            // Both layouts must give 10dp between the two images. With the 1000px exact width,
            // each image gets (1000 − 10dp) / 2 = 490, which needs 10dp to be 20px at this
            // density.
            assertEquals(10 * dp1, images.getChildAt(1).getLeft() - images.getChildAt(0).getRight());
            assertEquals(490, images.getChildAt(0).getWidth());
        }
        // With the height capped at most 100, the first image of the older layout comes out 175
        // wide and 100 high.
        sized(backup, wide, View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(List.of(175, 100), List.of(backup.getChildAt(0).getWidth(), backup.getChildAt(0).getHeight()));

        // the top posts' page marks: each mark has margins of its own, the indicator keeps its own
        ViewPager pager = new ViewPager(c);
        CommunitySubIndicator marks = new CommunitySubIndicator(c);
        // Bound before it has a parent, each mark gets 2dp on both sides.
        marks.bindViewPager(pager, c, 3);   // before it sits in its card
        assertEquals(List.of(2 * dp1, 2 * dp1), margins(marks.getChildAt(1)));
        new FrameLayout(c).addView(marks);
        // Rebound after it sits in a FrameLayout, the indicator keeps zero margins and the two
        // marks get 1dp only on their facing sides.
        marks.bindViewPager(pager, c, 2);
        assertEquals(List.of(List.of(0, 0), List.of(0, dp1), List.of(dp1, 0)),
                List.of(margins(marks), margins(marks.getChildAt(0)), margins(marks.getChildAt(1))));

        // portraits declared 16dp, and a head row without a size: 12dp heads in a row as wide as they reach
        PortraitOverlapLayout portraits = new PortraitOverlapLayout(c, Robolectric.buildAttributeSet().addAttribute(R.attr.pol_size, "16dp").build());
        portraits.refreshPortraitLayout(two);
        sized(portraits, free, free);
        // A size declared through pol_size must become the width of each portrait.
        assertEquals(16 * dp1, portraits.getChildAt(0).getWidth());
        TaperHeadHorizontalLayout heads = new TaperHeadHorizontalLayout(c);
        heads.refreshTaper(List.of("a", "b", "c", "d"));
        sized(heads, free, free);
        View last = heads.getChildAt(3);
        // With no size given, heads are 12dp, and the row ends 1dp past the right edge of the
        // fourth head.
        assertEquals(List.of(12 * dp1, heads.getWidth()), List.of(last.getWidth(), last.getRight() + dp1));
    }

    // ---- helpers ----

    private static void sized(View view, int widthSpec, int heightSpec) {
        // The view is measured and then laid out at the origin, so child positions and sizes can
        // be read afterwards.
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static List<Integer> margins(View view) {
        // The cast requires margin layout params, and it throws ClassCastException for any other
        // kind.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return List.of(params.leftMargin, params.rightMargin);
    }

    static View home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag(TabProvider.HOME.mAlias).getView();
    }

    static HomeItemFragment homePage(MainActivity main, int gameId) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(TabProvider.HOME.mAlias);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // The game's page is matched by its "id_home_vp" argument, the 1-based game id, not by
            // its pager index.
            if (f instanceof HomeItemFragment && f.getArguments().getInt("id_home_vp") == gameId) return (HomeItemFragment) f;
        }
        throw new AssertionError("no home page for game " + gameId);
    }

    /** The posts the stand-in lists first for a game (community, hot first). */
    static List<String> postsOf(int game) {
        List<String> out = new ArrayList<>();
        // This is the first page (offset 0) of type "1" posts for the game, in the order the
        // backend gives them.
        for (com.google.gson.JsonElement e : api("client/HomePostList", null, "game_id", String.valueOf(game), "type", "1", "offset", "0")
                .getAsJsonObject("data").getAsJsonArray("list")) out.add(e.getAsJsonObject().get("id").getAsString());
        return out;
    }

    /** The posts the community list holds. */
    static List<String> postIds(Fragment community) {
        DelegateAdapter adapter = (DelegateAdapter) ((RecyclerView) community.getView().findViewById(R.id.recycler_view)).getAdapter();
        List<String> out = new ArrayList<>();
        // Sub-adapter 2 of the community list's DelegateAdapter holds the posts.
        for (CommunityListEntity.ListBean p : ((CommunityPageItemAdapter) adapter.findAdapterByIndex(2)).getDataList()) out.add(p.getId());
        return out;
    }

    static HomeInfoAdapter infoAdapter(View page) {
        DelegateAdapter adapter = (DelegateAdapter) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter();
        // The news list is the last sub-adapter, whatever number of sections comes before it.
        return (HomeInfoAdapter) adapter.findAdapterByIndex(adapter.getAdaptersCount() - 1);
    }

    static List<String> titles(HomeInfoAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (HomeListEntity.NewsListBean.ListBean bean : adapter.getDataList()) out.add(bean.getTitle());
        return out;
    }

    static JsonArray news(int game, boolean byHeat) {
        // One call with pagesize 100 returns the whole list. byHeat sets reads to 1 and
        // publish_time to 0, and the time order is the reverse.
        return api("client/NewsList", null, "game_id", String.valueOf(game), "pagesize", "100", "pagenum", "1",
                "reads", byHeat ? "1" : "0", "publish_time", byHeat ? "0" : "1").getAsJsonObject("data").getAsJsonArray("list");
    }

    static List<String> newsTitles(int game, boolean byHeat) {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : news(game, byHeat)) out.add(e.getAsJsonObject().get("title").getAsString());
        return out;
    }

    static List<String> newsIds(int game) {
        List<String> out = new ArrayList<>();
        // Ids are always taken in time order, the order the feed shows by default.
        for (com.google.gson.JsonElement e : news(game, false)) out.add(e.getAsJsonObject().get("id").getAsString());
        return out;
    }

    static JsonObject first(JsonObject home, String key) {
        // This throws if the array is missing or empty.
        return home.getAsJsonArray(key).get(0).getAsJsonObject();
    }

    /** The RecyclerView row that shows the text. */
    static View row(View page, String text) {
        View v = findText(page, text);
        assertNotNull("no \"" + text + "\" on screen", v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static String rowText(View page, String text, int id) {
        return text(row(page, text), id);
    }

    /** Taps the text: the nearest view around it that takes clicks. */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("no \"" + text + "\" on screen", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Taps the view with the given id in the row that shows the text. */
    static void clickText(View page, String text, int id) {
        // The view with the id is searched only inside the row that holds the text, so identical
        // ids in other rows are not reached.
        click(row(page, text).findViewById(id));
    }
}
