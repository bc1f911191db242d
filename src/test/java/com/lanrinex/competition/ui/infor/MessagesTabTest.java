/*
 * Covers the Messages tab of MainActivity: the recent IM conversation list and its unread badge,
 * the four lists reached from the tab header (mentions, comments, praise, notices), and the
 * per-kind counters pushed over NotifyService's WebSocket. Events are produced through api calls
 * made with another user's token, so everything counted belongs to me. The static helpers
 * openMessagesTab, waitForRows and row are also imported by ChatTest. waitForRows and row depend
 * on each list screen using R.id.recycler_view, and openMessagesTab depends on the tab fragment
 * being tagged with TabProvider.INFORMATION's alias.
 */
package com.lanrinex.competition.ui.infor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.core.TabProvider;
import com.lanrinex.competition.db.Preferences;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.im.activity.P2PXMessageActivity;
import com.lanrinex.competition.service.NotifyService;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.home.InformationDetailActivity;
import com.lanrinex.competition.ui.home.MatchDetailActivity;
import com.lanrinex.competition.ui.home.PostDetailActivity;
import com.netease.nimlib.LocalIMHost;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import im.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTabTest extends AppTestCase {

    /** Opens the Messages tab of a new MainActivity; returns the conversation list under its header. */
    public static InfoIMFragment openMessagesTab(MainActivity main) {
        // Clicking the tab must leave InforPageFragment visible, otherwise the assertion fails at
        // once. The conversation fragment is a child of that page, so it is looked up through the
        // page's child fragment manager and not the activity's.
        click(main.findViewById(R.id.tab_infor));
        InforPageFragment page = (InforPageFragment) main.getSupportFragmentManager().findFragmentByTag(TabProvider.INFORMATION.mAlias);
        assertTrue(page.isVisible());
        return (InfoIMFragment) page.getChildFragmentManager().findFragmentById(R.id.fragment_info_im);
    }

    @Test
    public void recentConversationsOpenTheirChat() {
        signIn();
        // The other user only registers and sends nothing yet, so my conversation list starts
        // empty.
        String other = registerUser(newPhone()).get("accountid").getAsString();
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = find(openMessagesTab(main).getView(), RecyclerView.class);
        assertEquals(0, list.getAdapter().getItemCount());

        TextView badge = main.findViewById(R.id.txt_info_unread);
        LocalIMHost.open(other, SessionTypeEnum.P2P).send(other, "开黑吗");   // another user writes to me through the IM service
        // idle runs pending main-looper work so the list and the badge reflect the incoming
        // message before they are read.
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge counts unread messages, not conversations: the second message in the same
        // conversation takes it from "1" to "2" while the list keeps one row.
        assertEquals("1", badge.getText().toString());
        LocalIMHost.open(other, SessionTypeEnum.P2P).send(other, "在吗");
        idle();
        assertEquals("2", badge.getText().toString());
        click(row(list, 0));
        P2PXMessageActivity chat = next(main, P2PXMessageActivity.class);
        assertEquals(other, chat.getIntent().getStringExtra(NimUIKit.EXTRA_ACCOUNT));
        // The chat opens on the conversation's first message. After idle the badge is gone, so
        // opening the conversation cleared its unread count.
        assertEquals(other + "：开黑吗", find(chat.getWindow().getDecorView(), ListView.class).getAdapter().getItem(0));
        idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void messageListsShowOtherUsersActionsAndOpenTheirTargets() {
        UserEntity me = signIn();
        JsonObject other = registerUser(newPhone());
        String token = other.get("token").getAsString(), myId = me.getAccountid();
        // Takes the first news item and the first top match of game 1's home feed, fetched without
        // a token. The server therefore has to offer at least one of each.
        JsonObject home = api("client/home", null, "gameid", "1").getAsJsonObject("data");
        String newsId = home.getAsJsonObject("news_list").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        String matchId = home.getAsJsonArray("top_match").get(0).getAsJsonObject().get("id").getAsString();
        // My text post and my picture post are the targets for comments and praise. atPost is the
        // other user's post that mentions me through atjson.
        String myPost = api("post/create", me.getToken(), "gameid", "1", "content", "我的帖子").getAsJsonObject("data").get("id").getAsString();
        String myPicture = api("post/create", me.getToken(), "gameid", "1", "attachment", "img/avatar_1.png").getAsJsonObject("data").get("id").getAsString();
        String atPost = api("post/create", token, "gameid", "1", "content", "一起来", "atjson", myId).getAsJsonObject("data").get("id").getAsString();
        // Four actions mention me through atjson: the post, a comment under it, a news comment and
        // a match comment. The two comments on my own posts carry no atjson and feed the comment
        // list instead. type pairs with the parentid kind: 1 for posts, 2 for news, 3 for matches.
        api("comment/create", token, "type", "1", "parentid", atPost, "comment", "你也来", "atjson", myId);
        api("comment/create", token, "type", "1", "parentid", myPicture, "comment", "好图");
        api("comment/create", token, "type", "2", "parentid", newsId, "comment", "看这条", "atjson", myId);
        api("comment/create", token, "type", "3", "parentid", matchId, "comment", "这场比赛", "atjson", myId);
        api("comment/create", token, "type", "1", "parentid", myPost, "comment", "写得好");
        // The single praise entry: the other user's PostFollow on my text post, shown under his
        // name.
        api("client/PostFollow", token, "postid", myPost, "type", "1");
        server().publishNotice("维护公告", "今晚停服维护");

        MainActivity main = launch(MainActivity.class);
        InfoIMFragment im = openMessagesTab(main);
        click(im.getView().findViewById(R.id.layout_aite_item));
        InfoAiteActivity aite = next(main, InfoAiteActivity.class);
        RecyclerView rows = waitForRows(aite, 4);   // newest first: match, news, a comment under a post, the post
        // Rows 2 and 3 differ only by hint: a mention inside a comment versus a mention in a post.
        assertEquals(aite.getString(R.string.txt_comment_aite_me), text(row(rows, 2), R.id.txt_hint));
        assertEquals(aite.getString(R.string.txt_post_aite_me), text(row(rows, 3), R.id.txt_hint));
        click(row(rows, 0));
        // Each mention opens its own target. The match row passes MATCH_INFO text containing
        // match_id=<id>, the news row passes information_id, and the comment mention opens atPost,
        // the post it sits under.
        assertTrue(nextIntent(aite, MatchDetailActivity.class).getStringExtra("MATCH_INFO").contains("match_id=" + matchId));
        click(row(rows, 1));
        assertEquals(newsId, nextIntent(aite, InformationDetailActivity.class).getStringExtra("information_id"));
        click(row(rows, 2));
        assertEquals(atPost, nextIntent(aite, PostDetailActivity.class).getStringExtra("post_id"));

        click(im.getView().findViewById(R.id.layout_comment_item));
        InfoCommentActivity comments = next(main, InfoCommentActivity.class);
        // Comments come newest first: "写得好" on my text post was written after "好图" on the picture,
        // so it is row 0.
        rows = waitForRows(comments, 2);
        assertEquals("写得好", ((TextView) row(rows, 0).findViewById(R.id.txt_comment)).getText().toString());
        assertEquals("好图", ((TextView) row(rows, 1).findViewById(R.id.txt_comment)).getText().toString());   // on my picture post
        click(row(rows, 0));
        assertEquals(myPost, nextIntent(comments, PostDetailActivity.class).getStringExtra("post_id"));

        click(im.getView().findViewById(R.id.layout_praise_item));
        InfoPraiseActivity praise = next(main, InfoPraiseActivity.class);
        rows = waitForRows(praise, 1);
        assertEquals(other.get("name").getAsString(), ((TextView) row(rows, 0).findViewById(R.id.txt_name)).getText().toString());
        click(row(rows, 0));
        assertEquals(myPost, nextIntent(praise, PostDetailActivity.class).getStringExtra("post_id"));

        click(im.getView().findViewById(R.id.layout_notice_item));
        InfoNoticeActivity notices = next(main, InfoNoticeActivity.class);
        RecyclerView noticeRows = notices.findViewById(R.id.recycler_view);
        waitUntil("the notices", () -> noticeRows.getAdapter().getItemCount() > 0);   // notices go to every user: newest first
        assertEquals("今晚停服维护", ((TextView) row(noticeRows, 0).findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void webSocketMessagesCountUpPerKindAndReadingAListClearsItsCount() {
        UserEntity me = signIn();
        JsonObject other = registerUser(newPhone());
        String token = other.get("token").getAsString();
        String myPost = api("post/create", me.getToken(), "gameid", "1", "content", "我的帖子").getAsJsonObject("data").get("id").getAsString();
        MainActivity main = launch(MainActivity.class);
        // MainActivity must ask for NotifyService, but Robolectric only records that start. So the
        // test builds and creates the service itself, and destroys it in finally so its WebSocket
        // ends with the test.
        assertEquals(NotifyService.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
        ServiceController<NotifyService> service = Robolectric.buildService(NotifyService.class).create();
        try {
            // The events are produced only once the server counts exactly one WebSocket for my
            // account.
            waitUntil("the WebSocket", () -> server().wsConnections(me.getAccountid()) == 1);
            InfoIMFragment im = openMessagesTab(main);
            View header = im.getView();
            TextView badge = main.findViewById(R.id.txt_info_unread);
            assertEquals(View.GONE, badge.getVisibility());

            // Five events: one mention, two comments, one PostFollow and one notice. That gives a
            // badge of 5 and per-kind counts of 1, 2, 1 and 1, with the PostFollow shown in
            // txt_collect_number.
            api("post/create", token, "gameid", "1", "content", "一起来", "atjson", me.getAccountid());
            api("comment/create", token, "type", "1", "parentid", myPost, "comment", "写得好");
            api("comment/create", token, "type", "1", "parentid", myPost, "comment", "再来一条");
            api("client/PostFollow", token, "postid", myPost, "type", "1");
            server().publishNotice("维护公告", "今晚停服维护");
            waitUntil("five unread", () -> "5".contentEquals(badge.getText()));
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("1", text(header, R.id.txt_aite_number));
            assertEquals("2", text(header, R.id.txt_comment_number));
            assertEquals("1", text(header, R.id.txt_collect_number));
            assertEquals("1", text(header, R.id.txt_notice_number));
            assertEquals(View.VISIBLE, header.findViewById(R.id.layout_red_dot_comment).getVisibility());

            // Opening the comment list zeroes the stored comment count and hides its red dot
            // (INVISIBLE, so the layout keeps its space) in favour of the arrow. The badge drops
            // from 5 by the 2 comments to 3, while the other counts stay.
            click(header.findViewById(R.id.layout_comment_item));
            next(main, InfoCommentActivity.class);
            assertEquals(0, Preferences.getCommentCount());
            assertEquals(View.INVISIBLE, header.findViewById(R.id.layout_red_dot_comment).getVisibility());
            assertEquals(View.VISIBLE, header.findViewById(R.id.img_comment_arrow).getVisibility());
            assertEquals("3", badge.getText().toString());
            assertEquals("1", text(header, R.id.txt_aite_number));
        } finally {
            service.destroy();
        }
    }

    /** The list of a BaseSubListActivity-like screen, once it holds this many rows. */
    public static RecyclerView waitForRows(android.app.Activity list, int count) {
        // Waits for exactly count rows, so a list that ends up longer or shorter makes waitUntil
        // time out.
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(count + " rows", () -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** The row view at a position (lays the list out first). */
    public static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition only finds holders that are laid out, hence laidOut
        // first. A position outside the laid-out rows gives null and a NullPointerException.
        return laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }
}
