/*
 * Robolectric test that seeds the stub server's store with an activity published by member 1, with
 * two sign-ups, two praises and one comment. It then drives the user-centre screens as that member
 * and checks each screen against the store. The single test visits the published and joined tabs,
 * the management screen's four pages and the cancel screen in that order, because each later
 * screen is reached from the one before. GlobalConfig.pageSize and StubServer.down are static
 * settings that other tests share, so every change to them is undone in a finally block. loadMore
 * is the shared step that makes a one-row page fetch its second page after one failed try.
 */
package com.lansator.hbfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.usercenter.ActivitiesManger;
import com.lansator.hbfc.activity.usercenter.ActivitiesMangerDetailActivity;
import com.lansator.hbfc.activity.usercenter.DeleteActivityActivity;
import com.lansator.hbfc.core.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    /**
     * Job 14: the user centre's entry opens my activities (published / joined tabs); a published
     * activity opens its management screen with info, sign-ups, praises and comments (a reply is
     * stored); cancelling it asks for a reason (44301) and the server records the cancellation.
     */
    @Test
    public void myPublishedActivityShowsItsDetailsAndIsCancelledWithAReason() {
        StubServer.start();
        Store s = StubServer.store();
        Store.Activity a = new Store.Activity();
        Store.Comment c = new Store.Comment();
        Store.Member other = Screens.newMember(); // signed up and praised after lisi01
        // The seed is written while holding the store's monitor, the same lock the other tests
        // take when they change seeded records.
        synchronized (s) {
            a.id = s.nextId();
            a.publisherId = 1; // zhangsan
            // Appending the id keeps this title distinct from the other activities in the lists,
            // so the contains checks find this one.
            a.title = "摄影交流会" + a.id;
            a.content = "带上相机，一起拍江景";
            a.address = "江边码头";
            a.createTime = Store.now();
            a.endTime = "2031-01-01 18:00";
            // Each sign-up answers join item 2 under the key "2", and that answer is the phone
            // number the sign-up page is expected to show below.
            a.inputItemIds.add(2);
            s.activities.add(a);
            for (int member : new int[]{2, other.id}) { // lisi01 and the other member signed up and praised
                Store.Join j = new Store.Join();
                j.activityId = a.id;
                j.memberId = member;
                j.time = Store.now();
                j.infos.put("2", "13900000002");
                s.joins.add(j);
                Store.Praise p = new Store.Praise();
                p.kind = "activity";
                p.targetId = a.id;
                p.memberId = member;
                p.time = Store.now();
                s.praises.add(p);
            }
            c.id = s.nextId();
            c.type = 2;
            c.targetId = a.id;
            c.memberId = 2;
            c.content = "需要自带三脚架吗？";
            c.time = Store.now();
            s.comments.add(c);
        }
        MainActivity main = Screens.launchMain();
        Screens.login("zhangsan", "123456");
        ActivitiesManger manager = Screens.userCentreEntry(main, R.id.rl_activityManager, ActivitiesManger.class);
        // The strip's first child holds one TextView per tab title; a white text colour marks the
        // selected tab.
        ViewGroup tabTitles = (ViewGroup) ((ViewGroup) manager.findViewById(R.id.tabs)).getChildAt(0);
        int white = manager.getResources().getColor(R.color.white);
        assertEquals("the first tab shows selected", white, ((TextView) tabTitles.getChildAt(0)).getCurrentTextColor());
        ListView published = (ListView) Screens.page(manager, 0).findViewById(R.id.listview);
        // Lists load from the stub server in the background, so each check first waits for rows to
        // appear.
        Screens.waitFor(() -> published.getCount() > 0);
        assertTrue(Screens.visibleTexts(published).contains(a.title));
        ViewPager pager = (ViewPager) manager.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        assertEquals(white, ((TextView) tabTitles.getChildAt(1)).getCurrentTextColor());
        ListView joined = (ListView) Screens.page(manager, 1).findViewById(R.id.listview);
        Screens.waitFor(() -> joined.getCount() > 0);
        assertTrue(Screens.visibleTexts(joined).contains(s.activity(1).title)); // zhangsan joined activity 1

        published.performItemClick(published.getChildAt(0), 0, 0);
        ActivitiesMangerDetailActivity detail = Screens.next(manager, ActivitiesMangerDetailActivity.class).get();
        View info = Screens.page(detail, 0);
        Screens.waitFor(() -> Screens.visibleTexts(info).contains(a.content));
        assertTrue(Screens.visibleTexts(info).containsAll(Arrays.asList(a.title, a.address, a.endTime)));
        ViewPager tabs = (ViewPager) detail.findViewById(R.id.pager);
        // The old value is kept so the finally blocks can put it back for later tests.
        int pageSize = GlobalConfig.pageSize;
        GlobalConfig.pageSize = 1; // a page holds one member: the other comes when the list loads more
        try {
            tabs.setCurrentItem(1);
            loadMore(Screens.page(detail, 1), R.id.listview);
            // With one member per page, both names appear only if loadMore's failed load-more was
            // followed by a successful retry.
            Screens.waitFor(() -> Screens.visibleTexts(Screens.page(detail, 1)).containsAll(Arrays.asList("报名人数：", "李四", "13900000002", other.nickName)));
            tabs.setCurrentItem(2);
            loadMore(Screens.page(detail, 2), R.id.listview);
            Screens.waitFor(() -> Screens.visibleTexts(Screens.page(detail, 2)).containsAll(Arrays.asList("点赞人数：", "李四", other.nickName)));
        } finally {
            GlobalConfig.pageSize = pageSize;
        }
        tabs.setCurrentItem(3);
        View comments = Screens.page(detail, 3);
        Screens.waitFor(() -> Screens.visibleTexts(comments).contains(c.content));
        comments.findViewById(R.id.tv_reply).performClick();
        ActivitiesTest.submitInDialog("不用，现场有");
        Screens.waitForToast("发表成功");
        // The reply is taken to be the newest comment in the store, so nothing else may add a
        // comment between the submit and this read.
        Store.Comment reply = s.comments.get(s.comments.size() - 1);
        assertEquals(a.id, reply.targetId);
        assertEquals(c.id, reply.citeId);
        assertEquals("the publisher's reply", Arrays.asList(1, "不用，现场有"), Arrays.asList(reply.memberId, reply.content));
        // The wait also covers the end of the refresh, so the pull below does not start while the
        // list is still reloading.
        Screens.waitFor(() -> Screens.visibleTexts(comments).contains("不用，现场有//@李四:" + c.content)
                && !((SwipeRefreshLayout) comments.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        GlobalConfig.pageSize = 1; // the two comments a page each, from a pull
        try {
            Screens.pullToRefresh((SwipeRefreshLayout) comments.findViewById(R.id.swipeRefreshLayout));
            loadMore(comments, R.id.lv_comment);
            Screens.waitFor(() -> Screens.visibleTexts(comments).containsAll(Arrays.asList(c.content, "不用，现场有//@李四:" + c.content)));
        } finally {
            GlobalConfig.pageSize = pageSize;
        }

        info.findViewById(R.id.bt_deleteactivity).performClick();
        // The positive button of the confirmation dialog leads on to the cancel screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        DeleteActivityActivity delete = Screens.next(detail, DeleteActivityActivity.class).get();
        delete.findViewById(R.id.bt_commit).performClick();
        Screens.waitForToast("请填写活动取消说明");
        // With an empty reason the store's status for the activity stays at 0, which shows the
        // refusal happened on the screen.
        assertEquals(0, Store.status(a));
        Screens.type(delete, R.id.et_deleteactivity, "天气不好，改期再办");
        delete.findViewById(R.id.bt_commit).performClick();
        // The screen finishes only once the server has taken the reason, and only then are the
        // status and remark read.
        Screens.waitFor(delete::isFinishing);
        assertEquals(2, Store.status(a));
        assertEquals("天气不好，改期再办", a.remark);
    }

    /**
     * Once the list shows its first page (one row under any header), a drag up at its end that fails on the
     * network, then one that brings the same page.
     */
    private static void loadMore(View page, int listId) {
        ListView list = (ListView) page.findViewById(listId);
        // Exactly one row past the headers means the first page has arrived and nothing more; the
        // callers set pageSize to 1 so that a page is one row.
        Screens.waitFor(() -> list.getCount() == list.getHeaderViewsCount() + 1);
        // With the server down, the drag's load-more fails; settled waits until that failure is
        // handled before the flag is cleared.
        StubServer.down = true;
        try {
            // A drag from y 400 up to y 100 pulls the list past its end, which is what starts the
            // load-more.
            Screens.drag(page.findViewById(R.id.swipeRefreshLayout), 100, 400, 100, 100);
            MainScreenTest.settled(list);
        } finally {
            // Cleared in finally so that a failed wait cannot leave the server down for later
            // tests.
            StubServer.down = false;
        }
        // The second drag asks for the same page again, and this time it is answered.
        Screens.drag(page.findViewById(R.id.swipeRefreshLayout), 100, 400, 100, 100);
    }
}
