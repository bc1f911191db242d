/*
 * These Robolectric tests cover the H5 detail pages for news, matches and posts. Each test opens a
 * detail activity from a list row or straight from an intent. It then checks the URL the WebView
 * loaded and plays the page's side, either through the object registered on the WebView as
 * "lanrinex" or by feeding values into the shadow WebView's callbacks. Server state is changed
 * through api calls while a page is open. This lets the back tap's count refresh be checked
 * against the row the page came from and against rows at the same position in other lists. List
 * lookups come from HomeFeedTest's static helpers, and the signing in, waiting and clicking come
 * from AppTestCase.
 */
package com.lanrinex.competition.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.rv.adapter.home.HomeInfoAdapter;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.ait.AitListChoseActivity;
import com.lanrinex.competition.ui.dialog.CommentXMsgDialog;
import com.lanrinex.competition.ui.mine.MinePageFragment;
import com.lanrinex.competition.ui.mine.MinePageTest;
import com.lanrinex.competition.ui.user.UserHomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.List;

import static com.lanrinex.competition.ui.home.HomeFeedTest.*;
import static com.lanrinex.competition.ui.mine.MinePageTest.openMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15-J21: the news, match and post detail pages (H5, driven through the app's JavaScript bridge). */
@Config(qualifiers = "w360dp-h2000dp")
public class DetailPageTest extends AppTestCase {

    @Test
    public void newsDetailCarriesTheUserAndBackRefreshesOnlyItsRow() throws Exception {
        // The user signs in before the activity launches, so the detail URL and the injected user
        // info carry this user's fields.
        UserEntity me = signIn();
        MainActivity main = launch(MainActivity.class);
        // Both game pages are taken up front. The game 2 page is the control: its row at the same
        // index must keep its own counts.
        View lol = homePage(main, 1).getView(), dota = homePage(main, 2).getView();
        // Index 2 of the time-sorted list is used on both pages, so the same adapter position
        // exists on each. A refresh that went only by position would reach both rows.
        String title = newsTitles(1, false).get(2), dotaTitle = newsTitles(2, false).get(2), id = newsIds(1).get(2);
        waitUntil("feeds", () -> texts(lol).contains(title) && texts(dota).contains(dotaTitle));
        // the page's view is destroyed and made again, as a pager does: it still takes events and answers
        HomeItemFragment page = homePage(main, 1);
        // Each commitNow runs its transaction at once, so the view is torn down and rebuilt before
        // the title is tapped below.
        page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
        page.getParentFragmentManager().beginTransaction().attach(page).commitNow();

        clickText(lol, title);
        InformationDetailActivity detail = next(main, InformationDetailActivity.class);
        android.webkit.WebView web = systemWebView(detail.findViewById(R.id.web_view));
        waitUntil("page requested", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The expected address is built field by field: news_id from the list, then accountid,
        // then nickname, onesign and avatar, each URL-encoded as UTF-8. Because this uses
        // assertEquals, any extra or reordered parameter fails the test.
        assertEquals("https://open.news.example/dview/dist/index.html#/newsDetail?news_id=" + id + "&accountid=" + me.getAccountid()
                + "&nickname=" + URLEncoder.encode(me.getNickname(), "UTF-8") + "&onesign=" + URLEncoder.encode(me.getOnesign(), "UTF-8")
                + "&avatar=" + URLEncoder.encode(me.getAvatar(), "UTF-8"), shadowOf(web).getLastLoadedUrl());
        // Reporting 100% progress through the shadow's chrome client counts as the page having
        // finished loading, which is when the app pushes the user to it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);   // the page has loaded: it gets the user
        idle();
        // After the progress callback the app loads a javascript: URL, so the last loaded URL is
        // now the get_user_info call with the user as JSON, not the page address.
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:get_user_info({") && js.contains("\"accountid\":\"" + me.getAccountid() + "\""));
        // An empty payload gives the comment dialog no target, so none may open.
        assertNoCommentDialogFor(web, "");

        // The comment comes from a second, freshly registered user, so the server-side count
        // changes while the page is open. Type "2" is the type the discuss and shares helpers use
        // for news.
        api("comment/create", registerUser(newPhone()).get("token").getAsString(), "comment", "说得好", "parentid", id, "type", "2");
        click(detail.findViewById(R.id.rl_back));
        assertTrue(detail.isFinishing());
        // Finishing the activity only starts the refresh, so this polls until the row shows "1",
        // the one comment just created.
        runUntil("row refreshed", () -> "1".equals(rowText(lol, title, R.id.txt_comment)));
        // Extra loop passes give a misdirected refresh time to land on the other game's page
        // before that page is checked.
        for (int i = 0; i < 10; i++) runUntil("other answers", () -> true);
        // the same position on another game's page keeps its own counts
        assertEquals("0", rowText(dota, dotaTitle, R.id.txt_comment));
        // The heat cell on game 2 must still show the server's reads value for its own index-2
        // news.
        assertEquals(news(2, false).get(2).getAsJsonObject().get("reads").getAsString(), rowText(dota, dotaTitle, R.id.txt_heat));
    }

    @Test
    public void matchDetailCarriesTheUser() throws Exception {
        UserEntity me = signIn();
        MainActivity main = launch(MainActivity.class);
        View lol = homePage(main, 1).getView();
        // The first top_match of game 1 supplies the team_a text the feed shows and the id the URL
        // must carry.
        JsonObject match = first(api("client/home", null, "gameid", "1").getAsJsonObject("data"), "top_match");
        waitUntil("feed", () -> texts(lol).contains(match.get("team_a").getAsString()));
        clickText(lol, match.get("team_a").getAsString());
        MatchDetailActivity detail = next(main, MatchDetailActivity.class);
        android.webkit.WebView web = systemWebView(detail.findViewById(R.id.web_view));
        waitUntil("page requested", () -> shadowOf(web).getLastLoadedUrl() != null);
        // startsWith is used because further encoded user fields follow the nickname.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("https://open.matchview.example/dview/dist/index.html#/matchDetail?match_id="
                + match.get("id").getAsString() + "&gid=1&accountid=" + me.getAccountid() + "&nickname=" + URLEncoder.encode(me.getNickname(), "UTF-8")));
        // A lone "{" is broken JSON, and it must not open the comment dialog either.
        assertNoCommentDialogFor(web, "{");
        click(detail.findViewById(R.id.rl_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void postDetailCarriesTheUserAndBackRefreshesItsRow() {
        UserEntity me = signIn();
        // Two posts of this user in game 2 give the Mine list rows at indexes 0 and 1, the same
        // positions the community rows take.
        for (int i = 0; i < 2; i++) api("post/create", me.getToken(), "gameid", "2", "content", "我的帖子" + i);
        MainActivity main = launch(MainActivity.class);
        // Opening Mine first creates its fragment and list, which stay alive behind the community
        // tab.
        MinePageFragment mine = openMine(main);   // my posts are listed behind, the same positions taken
        click(main.findViewById(R.id.tab_community));
        Fragment community = main.getSupportFragmentManager().findFragmentByTag(TabProvider.COMMUNITY.mAlias);
        // The post lists load asynchronously, so this polls until at least two posts are held
        // before positions are used.
        runUntil("posts", () -> postIds(community).size() >= 2);
        RecyclerView list = community.getView().findViewById(R.id.recycler_view);
        String id = postIds(community).get(1);

        // The assertion below shows that post index 1 sits at adapter position 3, so two rows come
        // before the first post in the community list.
        click(list.findViewHolderForAdapterPosition(2 + 1).itemView);
        // nextIntent only captures the started intent. The activity is built from that same
        // intent, so it gets the row's extras.
        Intent intent = nextIntent(main, PostDetailActivity.class);
        assertEquals(id, intent.getStringExtra("post_id"));
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        android.webkit.WebView web = systemWebView(detail.findViewById(R.id.web_view));
        waitUntil("page requested", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://h5.example/dview/dist/index.html#/communityDetail?post_id=" + id
                + "&accountid=" + me.getAccountid() + "&nickname="));

        String other = registerUser(newPhone()).get("token").getAsString();
        // Another user likes the post (type "1") and comments on it. The counts read back
        // afterwards are what the row must show.
        api("client/PostFollow", other, "postid", id, "type", "1");
        api("comment/create", other, "comment", "顶", "parentid", id, "type", "1");
        JsonObject counts = api("client/getdetailcahce", null, "id", id, "type", "1").getAsJsonObject("data");
        click(detail.findViewById(R.id.rl_back));
        runUntil("row refreshed", () -> {
            // Adapter position 3 is the row that was tapped, post index 1.
            View row = list.findViewHolderForAdapterPosition(3).itemView;
            return texts(row.findViewById(R.id.txt_comment)).contains(counts.get("countcomments").getAsString())
                    && texts(row.findViewById(R.id.txt_praise)).contains(counts.get("countlikes").getAsString());
        });
        // One second of wall-clock time lets a late or misdirected refresh reach the Mine list
        // before it is checked.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil("other answers", () -> System.currentTimeMillis() > settled);
        // my own post at the same position in the Mine list keeps its counts
        UserEntity.PostsBean mineRow = MinePageTest.adapter(mine).getPostList().get(1);
        assertEquals("0", mineRow.getCountlikes());
        assertEquals("0", mineRow.getCountcomments());
    }

    @Test
    public void commentWithMentionAndEmojiFromADetailPage() throws Exception {
        UserEntity me = signIn();
        JsonObject friend = registerUser(newPhone());
        // Following the friend (type "1") makes the mention chooser list exactly one entry, which
        // the runUntil below waits for.
        api("yunxin/friendfocus", me.getToken(), "facountid", friend.get("accountid").getAsString(), "type", "1");
        String post = postsOf(1).get(0);
        PostDetailActivity detail = openPost(post);
        android.webkit.WebView web = systemWebView(detail.findViewById(R.id.web_view));
        assertNoCommentDialogFor(web, "");
        // The concrete JavascriptInterface type is used so the page's calls can be made directly.
        PostDetailActivity.JavascriptInterface page = (PostDetailActivity.JavascriptInterface) shadowOf(web).getJavascriptInterface("lanrinex");
        // A payload with parentid and type gives the dialog a target, so this call opens it.
        page.user_post_comment("{\"parentid\":\"" + post + "\",\"type\":\"1\"}");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommentXMsgDialog && dialog.isShowing());

        // Publishing with empty input must show the empty-comment toast and send nothing.
        click(dialog.findViewById(R.id.txt_publish));   // nothing typed yet
        assertEquals(detail.getString(R.string.hint_comment_is_not_null), latestToast());

        click(dialog.findViewById(R.id.layout_aite));
        // The tap on the mention button starts the chooser for a result. The shadow captures that
        // request so the chooser can be built from its intent.
        ShadowActivity.IntentForResult chooser = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AitListChoseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        AitListChoseActivity ait = Robolectric.buildActivity(AitListChoseActivity.class, chooser.intent).setup().get();
        RecyclerView follows = ait.findViewById(R.id.recycler_view);
        runUntil("follows listed", () -> follows.getChildCount() == 1);
        click(follows.getChildAt(0));
        assertTrue(ait.isFinishing());
        // The chooser's result is delivered back to the detail activity by hand. The app then
        // writes "@nickname " into the input.
        shadowOf(detail).receiveResult(chooser.intent, shadowOf(ait).getResultCode(), shadowOf(ait).getResultIntent());
        EditText input = dialog.findViewById(R.id.et_input);
        assertEquals("@" + friend.get("nickname").getAsString() + " ", input.getText().toString());

        input.append("一起看");
        click(dialog.findViewById(R.id.layout_emoji));
        runUntil("emoji panel", () -> dialog.findViewById(R.id.emoticon_picker_view).getVisibility() == View.VISIBLE);
        GridView faces = find(dialog.findViewById(R.id.emoticon_picker_view), GridView.class);
        // The picker's first adapter item is the face text that tapping it appends.
        String face = (String) faces.getAdapter().getItem(0);
        // performItemClick needs a row view, so one is made from the adapter at position 0.
        faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
        assertTrue(input.getText().toString().endsWith("一起看" + face));

        click(dialog.findViewById(R.id.txt_publish));
        // A successful send is seen as the app loading a user_comment_success call into the page.
        waitUntil("comment sent", () -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().startsWith("javascript:user_comment_success("));
        assertFalse(dialog.isShowing());
        assertEquals("", input.getText().toString());
        // The friend's first message of type "1" is the mention. Its comment must end with the
        // typed text and the face, which shows the text arrived intact.
        JsonObject mention = api("client/getmessages", friend.get("token").getAsString(), "type", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(mention.toString(), mention.get("comment").getAsString().endsWith("一起看" + face));
        assertEquals("1", api("client/getdetailcahce", null, "id", post, "type", "1").getAsJsonObject("data").get("countcomments").getAsString());
    }

    @Test
    public void shareNewsThroughThePicker() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        String id = newsIds(1).get(0);
        InformationDetailActivity detail = openNews(main, 1, 0);
        android.webkit.WebView web = systemWebView(detail.findViewById(R.id.web_view));
        // This JSON plays the page's share info: type 2 for news, this id, empty texts and myself
        // false.
        String answer = "{\"type\":2,\"obj_id\":\"" + id + "\",\"title\":\"\",\"content\":\"\",\"imgurl\":\"\",\"myself\":false}";

        // The share count is read before sharing, so the check below proves an increase of exactly
        // one.
        int shares = shares(id);
        share(detail, web, answer, "QQ");
        waitUntil("shared", () -> detail.getString(R.string.hint_share_success).equals(latestToast()));
        assertEquals(shares + 1, shares(id));

        // For this target the app only checks whether the client is installed and shows the
        // not-installed hint.
        share(detail, web, answer, "微信好友");
        waitUntil("WeChat check", () -> detail.getString(R.string.hint_no_install_wechat).equals(latestToast()));
    }

    @Test
    public void deleteMyOwnPostFromItsSharePicker() {
        UserEntity me = signIn();
        String post = api("post/create", me.getToken(), "gameid", "1", "content", "准备删掉的帖子").getAsJsonObject("data").get("id").getAsString();
        PostDetailActivity detail = openPost(post);
        android.webkit.WebView web = systemWebView(detail.findViewById(R.id.web_view));
        // myself true makes the picker offer the delete entry, and the post's own id is the one
        // deleted.
        share(detail, web, "{\"type\":1,\"obj_id\":\"" + post + "\",\"myself\":true}", "删除");
        waitUntil("deleted", () -> detail.isFinishing());
        assertEquals(detail.getString(R.string.hint_post_del_success), latestToast());
        // Once the post is gone, the detail-cache lookup answers with code "1" instead of data.
        assertEquals("1", api("client/getdetailcahce", null, "id", post, "type", "1").get("code").getAsString());
    }

    @Test
    public void openAUsersPageFromADetailPage() {
        JsonObject author = registerUser(newPhone());
        PostDetailActivity detail = openPost(postsOf(1).get(0));
        PostDetailActivity.JavascriptInterface page = (PostDetailActivity.JavascriptInterface)
                shadowOf(systemWebView(detail.findViewById(R.id.web_view))).getJavascriptInterface("lanrinex");
        // A payload with an accountid opens UserHomePageActivity, and the id is passed on as the
        // "accountId" extra.
        page.go_user_info("{\"accountid\":\"" + author.get("accountid").getAsString() + "\"}");
        assertEquals(author.get("accountid").getAsString(), nextIntent(detail, UserHomePageActivity.class).getStringExtra("accountId"));
        // Without an accountid the page only shows the error toast.
        page.go_user_info("{}");
        assertEquals(detail.getString(R.string.hint_user_info_has_error), latestToast());
    }

    @Test
    public void newsCountsReachOnlyTheRowTheyWereAskedFor() throws Exception {
        // Only a token is needed here to comment. The app itself stays signed out.
        String token = registerUser(newPhone()).get("token").getAsString();
        MainActivity main = launch(MainActivity.class);
        HomeInfoAdapter lol = infoAdapter(homePage(main, 1).getView()), dota = infoAdapter(homePage(main, 2).getView());
        List<String> byTime = newsTitles(1, false), byHeat = newsTitles(1, true);
        // Game 1 shows its first page of 10 time-sorted items, while the game 2 list must equal
        // its whole list.
        waitUntil("feeds", () -> titles(lol).equals(byTime.subList(0, 10)) && titles(dota).equals(newsTitles(2, false)));
        // two games' news pages close before either answer is back: each count reaches its own page's row
        InformationDetailActivity dotaDetail = openNews(main, 2, 2), lolDetail = openNews(main, 1, 0);
        api("comment/create", token, "comment", "好", "parentid", newsIds(2).get(2), "type", "2");
        // The two back taps run with nothing in between, so both count requests are in flight at
        // once.
        back(dotaDetail);
        back(lolDetail);
        runUntil("DOTA2 row refreshed", () -> discuss(newsIds(2).get(2)).equals(dota.getDataList().get(2).getDiscuss()));
        // Row 0 of game 2 must still hold the server's own value and not the count asked for row
        // 2.
        assertEquals(discuss(newsIds(2).get(0)), dota.getDataList().get(0).getDiscuss());

        // the news is sorted anew, and its page answers before the count: the count goes to no row of the new order
        assertFalse(byHeat.get(2).equals(byTime.get(2)));
        InformationDetailActivity detail = openNews(main, 1, 2);
        api("comment/create", token, "comment", "好", "parentid", newsIds(1).get(2), "type", "2");
        // Tapping rb_hot in the row with that section title makes the list sort anew by heat.
        row(homePage(main, 1).getView(), "最新资讯").findViewById(R.id.rb_hot).performClick();
        // The sleeps let background requests finish without the main looper running, so the sort
        // answer is back before the count answer is handled.
        Thread.sleep(1000);
        back(detail);
        Thread.sleep(1000);
        waitUntil("sorted by heat", () -> titles(lol).equals(byHeat.subList(0, 10)));
        String shown = lol.getDataList().get(2).getId();
        // After the re-sort, row 2 must show the discuss count of the news now at index 2, not the
        // count fetched for the old one.
        assertEquals(discuss(shown), lol.getDataList().get(2).getDiscuss());
    }

    private static InformationDetailActivity openNews(MainActivity main, int game, int position) {
        // The activity is started the way a row tap starts it, with the news id and its list
        // position.
        InformationDetailActivity.startActivity(main, newsIds(game).get(position), position);
        return next(main, InformationDetailActivity.class);
    }

    /** Taps back with nothing run in between (a click's debouncing would wait for the main thread). */
    private static void back(InformationDetailActivity detail) {
        // Calling onViewClicked directly reaches the same back handling as a tap on rl_back.
        detail.onViewClicked(detail.findViewById(R.id.rl_back));
    }

    private static String discuss(String news) {
        // This reads the server's "discuss" value for a news (type "2"), which the news rows show
        // as their comment count.
        return api("client/getdetailcahce", null, "id", news, "type", "2").getAsJsonObject("data").get("discuss").getAsString();
    }

    /** The page hands over an empty or broken comment target: no comment dialog opens (publishing would have no target). */
    private static void assertNoCommentDialogFor(android.webkit.WebView web, String payload) throws Exception {
        // The bridge object is looked up by name and called through reflection, because news,
        // match and post pages each register their own type.
        Object page = shadowOf(web).getJavascriptInterface("lanrinex");
        page.getClass().getMethod("user_post_comment", String.class).invoke(page, payload);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This passes when no dialog was ever shown or the latest dialog is not a showing
        // CommentXMsgDialog.
        assertFalse(dialog instanceof CommentXMsgDialog && dialog.isShowing());
    }

    /** Opens a post's detail page as a list row does (PostDetailActivity.startActivity with a position). */
    static PostDetailActivity openPost(String id) {
        // The extras are those a row gives: the post id, position 0 and post_comment false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post_id", id)
                .putExtra("position", 0).putExtra("post_comment", false);
        return Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
    }

    static int shares(String news) {
        // Shares are read for news (type "2"). shareNewsThroughThePicker compares this value
        // before and after a share.
        return api("client/getdetailcahce", null, "id", news, "type", "2").getAsJsonObject("data").get("shares").getAsInt();
    }

    /** Taps share: the app asks the page for its share info (answered here as the page would), then the target is tapped in the picker. */
    static void share(android.app.Activity detail, android.webkit.WebView web, String pageAnswer, String target) {
        click(detail.findViewById(R.id.layout_share));
        // The share tap first asks the page for its info by evaluating user_share_info().
        assertEquals("javascript:user_share_info()", shadowOf(web).getLastEvaluatedJavascript());
        // Feeding the answer to the evaluate callback plays the page's reply. Only after this does
        // the app build the picker.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(pageAnswer);
        View content = detail.findViewById(android.R.id.content);
        // The picker appears asynchronously, so this polls for the target's text under the
        // activity's content view.
        runUntil("share picker", () -> findText(content, target) != null);
        clickText(content, target);
    }
}
