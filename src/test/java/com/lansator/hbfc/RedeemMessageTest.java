/*
 * Drives the redeem and message-centre screens end to end under Robolectric, against the
 * StubServer's Store, which each test seeds beforehand and inspects afterwards to see what the app
 * sent. Each test starts with Screens.launchMain and logs in a fresh member through member(). It
 * then reaches a screen by clicking an entry view and building the next activity from the intent
 * the previous one started. Answers are awaited with Screens.waitFor, which idles the main looper
 * until a condition holds. The private helpers pick a pager tab's grid, scroll to a named cell,
 * fill and send the claim form, and swipe a message row to show its menu.
 */
package com.lansator.hbfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.activity.news.MessageCenterActivity;
import com.lansator.hbfc.activity.usercenter.DrawGiftActivity;
import com.lansator.hbfc.activity.usercenter.RedeemActivity;
import com.lansator.hbfc.activity.usercenter.UserCenterActivity;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.model.MessageCenterData;
import com.lansator.hbfc.model.RedeemDataItem;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RedeemMessageTest {

    /** Job 16: user centre -> redeem: score, help page, exchange a gift, then claim it under "my prizes"; a repeat is refused. */
    @Test
    public void exchangeGiftThenClaimItOnce() {
        MainActivity main = Screens.launchMain();
        Store.Member me = member(150);
        Store.Gift shirt = StubServer.store().gift(1);
        // The stock is read before the exchange, so the later check proves exactly one item left
        // the Store; me and shirt are the Store's own objects, so their fields show what the
        // server changed.
        int stock = shirt.count;
        RedeemActivity redeem = Screens.userCentreEntry(main, R.id.rl_redeem, RedeemActivity.class);
        assertEquals("150", Screens.text(redeem, R.id.tv_scorevalue));
        redeem.findViewById(R.id.scorehelp).performClick();
        assertTrue(Screens.started(redeem, CommonWebViewActivity.class).getStringExtra("url").contains("Score/Help?cer="));

        GridView gifts = grid(redeem, 0);
        Screens.waitFor(() -> gifts.getCount() == StubServer.store().gifts.size());
        cell(gifts, shirt.name).findViewById(R.id.bt_redeemexchange).performClick();
        Screens.waitFor(() -> ShadowToast.showedToast("兑换成功,请\"我的商品\"领取"));
        // Starting from 150, one exchange leaves 50, so the exchange took 100 points off the
        // member.
        assertEquals(50, me.score);
        assertEquals(stock - 1, shirt.count);
        assertEquals("the score left is shown", Arrays.asList("50", 50), Arrays.asList(Screens.text(redeem, R.id.tv_scorevalue), GlobalData.curUser.getScore()));

        // Tab 1 lists the member's won prizes; after the single exchange it holds only the shirt,
        // hence a count of 1.
        GridView prizes = grid(redeem, 1);
        Screens.waitFor(() -> prizes.getCount() == 1);
        DrawGiftActivity draw = claim(redeem, prizes, shirt.name, "江边路1号");
        Screens.waitFor(draw::isFinishing);
        // The exchange appended a member gift for this member, so the newest entry is the one the
        // claim filled with the form's fields.
        Store.MemberGift prize = StubServer.store().memberGifts.get(StubServer.store().memberGifts.size() - 1);
        assertEquals(me.id, prize.memberId);
        assertEquals("{Name=王五, Address=江边路1号, Mobile=13800000001}", prize.drawInfo.toString());

        // The same prize is claimed a second time; the refusal keeps the form open, so the new
        // activity must not be finishing.
        DrawGiftActivity again = claim(redeem, prizes, shirt.name, "江边路1号");
        Screens.waitFor(() -> ShadowToast.showedToast("你已经领取过了"));
        assertFalse(again.isFinishing());
    }

    /** The exchange's and the claim's rule codes are shown: none left, score too low, no address, expired. */
    @Test
    public void exchangeAndClaimRulesShowTheirMessages() {
        MainActivity main = Screens.launchMain();
        // A score of 40 is low enough for the score rule to refuse one exchange, and the later
        // check shows nothing was deducted.
        Store.Member me = member(40);
        // Won gifts are put straight into the Store with no drawTime, so both appear unclaimed on
        // the prizes tab; the ids are gift ids of the Store's seeded gifts.
        for (int giftId : new int[]{1, 5}) { // a T-shirt and an expired badge already won
            Store.MemberGift won = new Store.MemberGift();
            won.id = StubServer.store().nextId();
            won.memberId = me.id;
            won.giftId = giftId;
            StubServer.store().memberGifts.add(won);
        }
        // The screens are opened by hand instead of through userCentreEntry because the
        // RedeemActivity's controller is needed later to recreate it.
        main.findViewById(R.id.tv_mine).performClick();
        UserCenterActivity centre = Screens.next(main, UserCenterActivity.class).get();
        centre.findViewById(R.id.rl_redeem).performClick();
        ActivityController<RedeemActivity> ctl = Screens.next(centre, RedeemActivity.class);
        RedeemActivity redeem = ctl.get();
        GridView gifts = grid(redeem, 0);
        Screens.waitFor(() -> gifts.getCount() > 0);
        cell(gifts, "晴雨伞").findViewById(R.id.bt_redeemexchange).performClick();
        Screens.waitFor(() -> ShadowToast.showedToast("很抱歉您来晚了一步，奖品已被兑换完毕"));
        cell(gifts, "电影票").findViewById(R.id.bt_redeemexchange).performClick();
        Screens.waitFor(() -> ShadowToast.showedToast("您的积分不足以兑换该奖品，赚足了积分再来"));
        assertEquals(40, me.score);

        GridView prizes = grid(redeem, 1);
        Screens.waitFor(() -> prizes.getCount() == 2);
        // An empty address makes the claim fail on the no-address rule before any expiry check.
        claim(redeem, prizes, "纪念T恤", "");
        Screens.waitFor(() -> ShadowToast.showedToast("您尚未填写地址"));
        claim(redeem, prizes, "纪念徽章", "江边路1号");
        Screens.waitFor(() -> ShadowToast.showedToast("奖品已过期"));
        // Neither refused claim may have been recorded: no member gift of this member got a
        // drawTime.
        assertTrue(StubServer.store().memberGifts.stream().noneMatch(g -> g.memberId == me.id && g.drawTime != null));
        // grid() selects tab 1 again on the new activity, and the prizes are loaded afresh, so the
        // count returns to 2.
        GridView turned = grid(ctl.recreate().get(), 1); // the device turned: the tab still shows my prizes
        Screens.waitFor(() -> turned.getCount() == 2);
    }

    /** Job 17: MainActivity's message entry opens the centre: pages, swipe menus, read, delete, refresh, a row's page. */
    @Test
    public void messageCentreListsSwipesReadsDeletesAndRefreshes() {
        MainActivity main = Screens.launchMain();
        Store.Member me = member(0);
        // Store appends messages in order, so message 21 is the newest; the list's first page
        // shows 20 rows and puts the newest on top.
        for (int i = 1; i <= 21; i++) {
            Store.Message m = new Store.Message();
            m.id = StubServer.store().nextId();
            m.memberId = me.id;
            m.content = "消息" + i;
            m.time = "2024-06-01 08:00";
            StubServer.store().messages.add(m);
        }
        main.findViewById(R.id.tv_message).performClick();
        MessageCenterActivity centre = Screens.next(main, MessageCenterActivity.class).get();
        ListView list = (ListView) centre.findViewById(R.id.listView);
        Screens.waitFor(() -> list.getCount() == 20);
        assertTrue(Screens.visibleTexts(list).contains("消息21"));

        // Selecting the last loaded row brings the list's end on screen, so the upward drag asks
        // for the next page.
        list.setSelection(19);
        Screens.waitFor(() -> list.getLastVisiblePosition() == 19);
        View refresh = centre.findViewById(R.id.swipeRefreshLayout);
        // While the server is down the first drag's request fails; settled waits for the list to
        // calm before the second drag retries.
        StubServer.down = true; // page 2 fails, then comes on the next try
        Screens.drag(refresh, 100, 400, 100, 100);
        MainScreenTest.settled(list);
        StubServer.down = false;
        Screens.drag(refresh, 100, 400, 100, 100);
        Screens.waitFor(() -> list.getCount() == 23);

        list.setSelection(0);
        Screens.waitFor(() -> list.getFirstVisiblePosition() == 0);
        // The last message in the Store is message 21, the row at position 0.
        Store.Message first = StubServer.store().messages.get(StubServer.store().messages.size() - 1);
        List<String> menu = swipe(list, 0);
        // swipe returns the row's text, then its menu buttons; an unread row offers both delete
        // and read.
        assertEquals(Arrays.asList("消息21", "删除", "已读"), menu);
        clickMenu(list, 0, "已读");
        Screens.waitFor(() -> ((MessageCenterData) list.getItemAtPosition(0)).getStatus() == 1);
        // Store records read and deleted state as "memberId:messageId" strings.
        assertTrue(StubServer.store().readMessages.contains(me.id + ":" + first.id));
        // Once the row is read its read button is gone, leaving only delete.
        assertEquals(Arrays.asList("消息21", "删除"), swipe(list, 0));
        clickMenu(list, 0, "删除");
        Screens.waitFor(() -> list.getCount() == 22);
        assertTrue(StubServer.store().deletedMessages.contains(me.id + ":" + first.id));

        // The pull reloads the first page: 20 rows, and with message 21 deleted, message 20 is now
        // on top.
        Screens.pullToRefresh((SwipeRefreshLayout) refresh);
        Screens.waitFor(() -> list.getCount() == 20);
        assertEquals("消息20", ((TextView) list.getChildAt(0).findViewById(R.id.textview)).getText().toString());

        // Row 1 is message 19. The Store keeps deleted messages in its list, so message 19 is
        // third from the end: 21 is last, 20 second.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent page = Screens.started(centre, CommonWebViewActivity.class);
        assertEquals("消息19", page.getStringExtra("titlename"));
        int id19 = StubServer.store().messages.get(StubServer.store().messages.size() - 3).id;
        assertTrue(page.getStringExtra("url").endsWith("MessageCenter/Details/" + id19));
    }

    /** Job 2's push: a broadcast of MESSAGE_RECEIVED_ACTION shows the crouton over the tabs and the unread dot. */
    @Test
    public void pushBroadcastShowsCroutonAndUnreadDot() {
        MainActivity main = Screens.launchMain();
        member(0);
        ViewGroup content = (ViewGroup) main.findViewById(R.id.realtabcontent);
        // Waiting for MainActivity's first list to fill lets the start's own loading finish before
        // the push arrives.
        Screens.waitFor(() -> StartTest.firstList(main) != null && StartTest.firstList(main).getCount() > 1);
        main.findViewById(R.id.tv_message).performClick();
        View dot = main.findViewById(R.id.iv_messagetip);
        assertEquals(View.GONE, dot.getVisibility());
        Intent push = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
        push.putExtra(MainActivity.KEY_MESSAGE, "积分商城上新啦");
        main.getApplicationContext().sendBroadcast(push);
        // A crouton already on screen (the start's new-message check) goes after 3 s; the push's one waits for it.
        Screens.waitFor(() -> {
            // Each check moves the looper clock on by 500 ms, so the earlier crouton's 3 s can run
            // out. The crouton's view is the tab content's last child.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View last = content.getChildAt(content.getChildCount() - 1);
            return Screens.visibleTexts(last).equals(Collections.singletonList("您有新的消息，点击消息中心查看"));
        });
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    /** A fresh member with the given score, logged in through LoginActivity. */
    private static Store.Member member(int score) {
        // newMember stores the md5 of 123456 as the password, which is why that password logs in.
        Store.Member m = Screens.newMember();
        m.score = score;
        Screens.login(m.name, "123456");
        return m;
    }

    /** The grid of the tab (0 gifts, 1 my prizes), chosen as a user swipes to it. */
    private static GridView grid(RedeemActivity redeem, int tab) {
        ((ViewPager) redeem.findViewById(R.id.pager)).setCurrentItem(tab);
        // page waits until the fragment with the pager's tag exists, since switching tabs creates
        // it later.
        return (GridView) Screens.page(redeem, tab).findViewById(R.id.gridview);
    }

    /** Taps a prize's claim button and sends the form that opens: name 王五, the address, mobile 13800000001. */
    private static DrawGiftActivity claim(RedeemActivity redeem, GridView prizes, String name, String address) {
        cell(prizes, name).findViewById(R.id.bt_redeemexchange).performClick();
        DrawGiftActivity draw = Screens.next(redeem, DrawGiftActivity.class).get();
        Screens.type(draw, R.id.et_name, "王五");
        Screens.type(draw, R.id.et_address, address);
        Screens.type(draw, R.id.et_mobile, "13800000001");
        draw.findViewById(R.id.bt_draw).performClick();
        return draw;
    }

    /** The grid's cell of the named item, scrolled into view. */
    private static View cell(GridView grid, String name) {
        // A linear search over the adapter's items by name; the found position is then scrolled
        // to.
        int p = 0;
        while (!name.equals(((RedeemDataItem) grid.getAdapter().getItem(p)).getName())) {
            p++;
        }
        final int pos = p;
        // The grid holds views only for visible cells, so the child index is the position minus
        // the first visible one. For example, position 7 with first visible 4 gives child 3.
        grid.setSelection(pos);
        Screens.waitFor(() -> pos >= grid.getFirstVisiblePosition() && pos <= grid.getLastVisiblePosition());
        return grid.getChildAt(pos - grid.getFirstVisiblePosition());
    }

    /** Swipes the row at the position to the left; answers the row's visible texts (its text, then its menu). */
    private static List<String> swipe(ListView list, int position) {
        // Waiting for a pending layout makes getChildAt and the row's top match what is currently
        // laid out.
        Screens.waitFor(() -> !list.isLayoutRequested());
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The drag runs from 10 px inside the right edge to x 10 along the row's vertical middle,
        // a left swipe that opens the menu.
        Screens.drag(list, list.getWidth() - 10, row.getTop() + row.getHeight() / 2, 10, row.getTop() + row.getHeight() / 2);
        // The row is looked up again after the drag because the drag's looper idling may have laid
        // the list out anew.
        return Screens.visibleTexts(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /**
     * Clicks the menu button with the given title on a swiped row; the row's second child holds
     * the buttons, and a missing title fails the test.
     */
    private static void clickMenu(ListView list, int position, String title) {
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        ViewGroup menu = (ViewGroup) row.getChildAt(1);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (title.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }
}
