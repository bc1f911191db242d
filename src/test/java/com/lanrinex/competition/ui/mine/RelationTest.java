/*
 * Tests the fans and follows lists. The static helpers register extra users, make follows through
 * the server API and read the lists back from it. Each test can therefore set up relations before
 * launching a screen and check the server after UI actions. Other helpers find a fragment by type,
 * a tab title, a laid-out row and its follow-button text, and switch the pager.
 * MineRelationActivity holds the fans page at index 0 and the follows page at index 1. Some
 * helpers are public and reused by other test classes.
 */
package com.lanrinex.competition.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.ui.MainActivity;
import com.lanrinex.competition.ui.base.BaseSubListFragment;
import com.lanrinex.competition.ui.mine.relation.MyFansFragment;
import com.lanrinex.competition.ui.mine.relation.MyFollowFragment;
import com.lanrinex.competition.ui.user.UserHomePageActivity;
import com.lanrinex.competition.widget.tab.SlidingTabLayoutX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RelationTest extends AppTestCase {

    public static UserEntity user() {
        // Registers a new account with a fresh phone number and turns the returned JSON into a
        // user entity, whose token follow later needs.
        return new Gson().fromJson(registerUser(newPhone()), UserEntity.class);
    }

    public static void follow(UserEntity who, UserEntity whom) {
        // Makes who follow whom on the server with type 1 and who's token; no screen is involved.
        api("yunxin/friendfocus", who.getToken(), "acountid", who.getAccountid(), "facountid", whom.getAccountid(), "type", "1");
    }

    /**
     * Collects the account ids of owner's follows when type is 1, read from the focus object, or
     * of fans for any other type. Only the first page of up to 50 entries is read, in server
     * order.
     */
    static List<String> ids(UserEntity owner, int type) {
        List<String> out = new ArrayList<>();
        api("yunxin/friendlist", null, "acountid", owner.getAccountid(), "type", String.valueOf(type), "pagesize", "50", "pagenum", "1")
                .getAsJsonObject("data").getAsJsonObject(type == 1 ? "focus" : "fans").getAsJsonArray("list")
                .forEach(e -> out.add(e.getAsJsonObject().get("accountid").getAsString()));
        return out;
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // Returns the first fragment of the given type held by the support fragment manager, and
        // fails the test when there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String tab(Activity a, int i) {
        // The tab title text also carries the total, so tests compare whole titles.
        return ((SlidingTabLayoutX) a.findViewById(R.id.tab_layout)).getTitleView(i).getText().toString();
    }

    static View row(BaseSubListFragment<?, ?, ?, ?> list, int i) {
        // Returns the i-th child after forcing layout; i counts laid-out child views, not adapter
        // positions.
        return laidOut((RecyclerView) list.getView().findViewById(R.id.recycler_view)).getChildAt(i);
    }

    static String button(BaseSubListFragment<?, ?, ?, ?> list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.txt_follow)).getText().toString();
    }

    static void swipeTo(Activity a, int page) {
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(page);
        // idle lets the page change, and any loading it starts, run before the test continues.
        idle();
    }

    public static View header(Activity page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Waits until the adapter reports a view type other than 1 at position 1, then returns the
        // first laid-out child as the header. Callers call it again after changes to get the
        // current header view.
        waitUntil("user page", () -> list.getAdapter().getItemViewType(1) != 1);
        return laidOut(list).getChildAt(0);
    }

    /** Mine header → my relations; a fan's row → their page; their fans and follows with totals. */
    @Test
    public void fansAndFollowsOfMineAndOfAnotherUserWithTotals() {
        UserEntity me = signIn(), a = user(), b = user(), c = user();
        follow(a, me);
        follow(b, me);
        follow(me, c);
        follow(c, a);
        MainActivity main = launch(MainActivity.class);
        click(laidOut(MinePageTest.openMine(main).getView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.layout_relation));
        MineRelationActivity mineRel = next(main, MineRelationActivity.class);
        waitUntil("totals", () -> tab(mineRel, 0).equals("我的粉丝 2") && tab(mineRel, 1).equals("我的关注 1"));
        assertEquals("我的关系", ((TextView) mineRel.findViewById(R.id.txt_title)).getText().toString());
        MyFansFragment fans = fragment(mineRel, MyFansFragment.class);
        MyFollowFragment focus = fragment(mineRel, MyFollowFragment.class);
        waitUntil("fans", () -> fans.getDataList().size() == 2);
        // b followed me after a, and the test expects b in the first fans row.
        assertEquals(b.getAccountid(), fans.getDataList().get(0).getAccountid());
        assertEquals("关注", button(fans, 1));
        swipeTo(mineRel, 1);
        waitUntil("follows", () -> focus.getDataList().size() == 1);
        assertEquals(c.getNickname(), focus.getDataList().get(0).getNickname());
        assertEquals("已关注", button(focus, 0));
        swipeTo(mineRel, 0);

        // Row 1 of my fans is a, and tapping it opens a's home page.
        tap(row(fans, 1));
        UserHomePageActivity aPage = next(mineRel, UserHomePageActivity.class);
        View head = header(aPage);
        assertEquals(a.getNickname(), ((TextView) head.findViewById(R.id.txt_user_name)).getText().toString());
        // a has one fan (c) and one follow (me).
        assertEquals("粉丝 1", ((TextView) head.findViewById(R.id.txt_fans)).getText().toString());
        assertEquals("关注 1", ((TextView) head.findViewById(R.id.txt_follow)).getText().toString());

        // The focus area of a's header opens a relation screen for a, already on the follows page
        // (index 1) and titled for another user.
        tap(head.findViewById(R.id.layout_focus));
        MineRelationActivity aRel = next(aPage, MineRelationActivity.class);
        assertEquals("Ta的关系", ((TextView) aRel.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(1, ((ViewPager) aRel.findViewById(R.id.view_pager)).getCurrentItem());
        waitUntil("her totals", () -> tab(aRel, 0).equals("Ta的粉丝 1") && tab(aRel, 1).equals("Ta的关注 1"));
        MyFollowFragment aFocus = fragment(aRel, MyFollowFragment.class);
        waitUntil("her follows", () -> aFocus.getDataList().size() == 1);
        assertEquals(me.getAccountid(), aFocus.getDataList().get(0).getAccountid());
        swipeTo(aRel, 0);
        MyFansFragment aFans = fragment(aRel, MyFansFragment.class);
        waitUntil("her fans", () -> aFans.getDataList().size() == 1);
        assertEquals(c.getAccountid(), aFans.getDataList().get(0).getAccountid());
        assertEquals("已关注", button(aFans, 0));
        tap(row(aFans, 0));
        // Tapping c's row on a's list starts no activity.
        assertNull(shadowOf(aRel).getNextStartedActivity());

        // unfollowing from her fans list: one confirmation, and my own fans list behind keeps its rows
        String bRelation = fans.getDataList().get(0).getRelation();
        // The dialog count is taken first so that exactly one new dialog can be asserted.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(row(aFans, 0).findViewById(R.id.layout_follow));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitUntil("unfollowed", () -> "关注".equals(button(aFans, 0)));
        assertTrue(ids(me, 1).isEmpty());
        assertEquals(bRelation, fans.getDataList().get(0).getRelation());
        assertEquals(b.getAccountid(), fans.getDataList().get(0).getAccountid());
    }

    /** Follow back from my fans, unfollow from my follows after the confirmation, and both from a user page. */
    @Test
    public void followAndUnfollowFromTheListsAndFromAUserPage() {
        UserEntity me = signIn(), a = user(), c = user();
        follow(a, me);
        follow(me, c);
        // Launched directly with the alias flag and my account id; the titles checked below show
        // it is treated as my own relations.
        MineRelationActivity rel = launch(MineRelationActivity.class, new Intent().putExtra(MineRelationActivity.KEY_ALIAS, true)
                .putExtra(MineRelationActivity.KEY_ID_ALIAS, me.getAccountid()));
        MyFansFragment fans = fragment(rel, MyFansFragment.class);
        MyFollowFragment focus = fragment(rel, MyFollowFragment.class);
        waitUntil("fans", () -> fans.getDataList().size() == 1);

        tap(row(fans, 0).findViewById(R.id.layout_follow));
        // Following a back turns the button to the mutual label, and the server then lists a
        // before c.
        waitUntil("followed back", () -> "互相关注".equals(button(fans, 0)));
        assertEquals(List.of(a.getAccountid(), c.getAccountid()), ids(me, 1));
        waitUntil("total", () -> tab(rel, 1).equals("我的关注 2"));
        swipeTo(rel, 1);
        waitUntil("follow list", () -> focus.getDataList().size() == 2);

        // The follows order is not assumed here: cRow is whichever of the two rows holds c.
        int cRow = focus.getDataList().get(0).getAccountid().equals(c.getAccountid()) ? 0 : 1;
        tap(row(focus, cRow).findViewById(R.id.layout_follow));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定不再关注Ta吗？", confirm.getContentView().getText().toString());
        click(confirm.getActionButton(DialogAction.POSITIVE));
        // c's row keeps its place after unfollowing and shows the plain follow label again.
        waitUntil("unfollowed", () -> "关注".equals(button(focus, cRow)));
        assertEquals(List.of(a.getAccountid()), ids(me, 1));

        // c's home page is opened directly with her account id as the extra.
        UserHomePageActivity cPage = launch(UserHomePageActivity.class, new Intent().putExtra("accountId", c.getAccountid()));
        View head = header(cPage);
        // The header shows following through the selected state of img_follow.
        assertFalse(head.findViewById(R.id.img_follow).isSelected());
        tap(head.findViewById(R.id.layout_follow));
        // Each check fetches the header again, since the list may rebind it.
        waitUntil("followed on her page", () -> header(cPage).findViewById(R.id.img_follow).isSelected());
        // After following from her page, c's fans on the server include me, and her fan count
        // reads 1.
        assertTrue(ids(c, 2).contains(me.getAccountid()));
        assertEquals("粉丝 1", ((TextView) header(cPage).findViewById(R.id.txt_fans)).getText().toString());
        tap(header(cPage).findViewById(R.id.layout_follow));
        waitUntil("unfollowed on her page", () -> !header(cPage).findViewById(R.id.img_follow).isSelected());
        assertTrue(ids(c, 2).isEmpty());
    }

    /** Coming back to the fans tab after loading its second page shows the first page again, once. */
    @Test
    public void fansTabReloadsItsFirstPageWhenShownAgain() {
        UserEntity me = signIn();
        // Eleven users follow me, so the first page holds 10 rows and the second page adds 1, as
        // the waits below expect.
        for (int i = 0; i < 11; i++) follow(user(), me);
        MineRelationActivity rel = launch(MineRelationActivity.class, new Intent().putExtra(MineRelationActivity.KEY_ALIAS, true)
                .putExtra(MineRelationActivity.KEY_ID_ALIAS, me.getAccountid()));
        MyFansFragment fans = fragment(rel, MyFansFragment.class);
        waitUntil("first page", () -> fans.getDataList().size() == 10);
        // autoLoadMore returns true when the refresh layout starts loading more, which brings in
        // the 11th fan.
        assertTrue(((SmartRefreshLayout) fans.getView().findViewById(R.id.refresh_layout)).autoLoadMore());
        waitUntil("second page", () -> fans.getDataList().size() == 11);
        swipeTo(rel, 1);
        swipeTo(rel, 0);
        // Leaving tab 0 and coming back reloads from the first page, so the list is 10 again, not
        // 11 or 21.
        waitUntil("reloaded", () -> fans.getDataList().size() == 10);
        // The reloaded rows are the server's first 10 fans in the same order.
        assertEquals(ids(me, 2).subList(0, 10), fans.getDataList().stream().map(f -> f.getAccountid()).collect(Collectors.toList()));
    }
}
