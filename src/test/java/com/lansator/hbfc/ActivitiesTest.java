/*
 * Robolectric tests drive the activities tab and its detail, web, gallery and map screens against
 * StubServer. They seed its Store, then check both what the screens show and what the server
 * recorded. Each test launches MainActivity through Screens and logs in a fresh member where a
 * step needs it. It opens screens by tapping, then waits on the main looper until the expected
 * text appears or no request is in flight. Shared helpers open the tab, show a pager page and lay
 * out its list, open an activity's detail from that list, and reach a web screen's jsObj bridge
 * and loaded URL. Tests that change GlobalConfig.pageSize, StubServer.down or the Store put them
 * back in finally blocks, so a failed assertion still leaves them as they were.
 */
package com.lansator.hbfc;

import static com.lansator.hbfc.MainScreenTest.settled;
import static com.lansator.hbfc.Screens.dialogShowing;
import static com.lansator.hbfc.Screens.newMember;
import static com.lansator.hbfc.Screens.next;
import static com.lansator.hbfc.Screens.row;
import static com.lansator.hbfc.Screens.started;
import static com.lansator.hbfc.Screens.tap;
import static com.lansator.hbfc.Screens.text;
import static com.lansator.hbfc.Screens.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.activities.ActivitiesDetailActivity;
import com.lansator.hbfc.activity.activities.ActivitiesWebDetailActivity;
import com.lansator.hbfc.activity.activities.ShowJoinMembersActivity;
import com.lansator.hbfc.activity.imageshow.ImageGalleryActivity;
import com.lansator.hbfc.activity.usercenter.BaiduMapActivity;
import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.activity.news.NewsDetailActivity;
import com.lansator.hbfc.activity.usercenter.LoginActivity;
import com.lansator.hbfc.core.ErrorCode;
import com.lansator.hbfc.core.ExeHtml;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.model.CommentData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Robolectric simulates activities, dialogs, toasts and the main looper on the JVM; shadowOf
 * reaches their recorded state, such as the next started activity or the last loaded URL.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    /** Job 7: the activities tab's four pages show the server's topics, games, apps and activities. */
    @Test
    public void activitiesTabPages() {
        MainActivity main = Screens.launchMain();
        Store store = StubServer.store();
        Fragment tab = openActivitiesTab(main);
        // Page 0, guess topics: opening one needs login, then the topic's web page.
        AbsListView topics = page(tab, 0);
        assertTrue(visibleTexts(topics).contains(store.topics.get(0).name));
        // Position 1 is the first topic, since position 0 is the empty header row; before login
        // the click starts nothing and shows the login prompt instead.
        topics.performItemClick(topics.getChildAt(1), 1, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        dialogShowing(main.getString(R.string.logindialog_msg));
        Screens.login("zhangsan", "123456");
        topics.performItemClick(topics.getChildAt(0), 0, 0); // the empty header row does nothing
        assertNull(shadowOf(main).getNextStartedActivity());
        topics.performItemClick(topics.getChildAt(1), 1, 0);
        // assertWebPage only checks that the loaded URL starts with this text, so the cer value
        // after "?cer=" is not compared here.
        assertWebPage(main, "GuessTopic/Details/" + store.topics.get(0).id + "?cer=");
        // Page 1, welfare games (a grid), also behind login; page 2, apps.
        AbsListView games = page(tab, 1);
        assertTrue(visibleTexts(games).contains(store.games.get(0).name));
        games.performItemClick(games.getChildAt(2), 2, 0); // the header row takes the first two cells
        // The member logged in above, so the game opens its page directly instead of asking for
        // login.
        assertWebPage(main, "Game/Details/" + store.games.get(0).id + "?cer=");
        AbsListView apps = page(tab, 2);
        assertTrue(visibleTexts(apps).contains(store.apps.get(0).name));
        apps.performItemClick(apps.getChildAt(1), 1, 0);
        // App pages carry no cer, only the query mark, and the prefix check ignores whatever
        // follows it.
        assertWebPage(main, "App/Details/" + store.apps.get(0).id + "?");
        // Page 3, activities: user rows name the publisher, business rows show the logo instead.
        AbsListView activities = page(tab, 3);
        List<String> shown = visibleTexts(activities);
        for (Store.Activity a : store.activities) {
            // Cancelled activities must be absent and every other one present; the title is the
            // assertion message, so a failure names the activity.
            assertEquals(a.title, !a.cancelled, shown.contains(a.title));
            if (!a.cancelled) {
                View row = row(activities, a.title);
                // Official rows must hold the logo view and non-official rows must name the
                // publisher by nickname.
                assertEquals(a.official == 1, row.findViewById(R.id.iv_logo) != null);
                assertEquals(a.official == 0, visibleTexts(row).contains("发起人： " + store.member(a.publisherId).nickName));
            }
        }
    }

    /** Job 8: an activity's detail: data, posters, praise, join and cancel, members, comments, map, share. */
    @Test
    public void activityDetail() throws Exception {
        Store.Activity a = newActivity("详情测试");
        Store store = StubServer.store();
        Store.Member me = newMember();
        Store.Join early = new Store.Join();
        // The store is locked while it is changed, as in every other edit these tests make to it.
        synchronized (store) {
            early.memberId = newMember().id;
            early.activityId = a.id;
            early.time = Store.now();
            store.joins.add(early);
        }
        String earlyNick = store.member(early.memberId).nickName;
        MainActivity main = Screens.launchMain();
        Screens.login(me.name, "123456");
        ActivitiesDetailActivity detail = openDetail(main, a);
        List<String> shown = visibleTexts(detail.getWindow().getDecorView());
        // The expected texts are title, address, content, the time range, a praise count of "0",
        // the join button's label, the members header and the member who joined earlier.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(a.title, a.address, a.content,
                a.startTime + " 至 " + a.endTime, "0", "我要报名", "已报名", earlyNick)));
        ((ViewGroup) detail.findViewById(R.id.vp_images)).getChildAt(0).findViewById(R.id.imageView).performClick();
        // Tapping the first poster opens the gallery, which pages through every poster;
        // newActivity adds two, so the adapter must count 2.
        ViewPager gallery = (ViewPager) next(detail, ImageGalleryActivity.class).get().findViewById(R.id.gallery_pager);
        assertEquals(a.imgs.size(), gallery.getAdapter().getCount());

        tap(detail.findViewById(R.id.ll_praise));
        // The praise is sent to the server and the count changes only when the answer arrives, so
        // the test waits for the text rather than reading it at once.
        Screens.waitFor(() -> text(detail, R.id.praise_count).equals("1"));
        assertTrue(store.praised("activity", a.id, me));
        ActivitiesDetailActivity again = openDetail(main, a);
        // A second detail screen praises again; the server refuses with 44501, the toast shows
        // that code's message, and the count stays at 1.
        tap(again.findViewById(R.id.ll_praise));
        settled(again);
        assertEquals(ErrorCode.errormap.get(44501), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(again, R.id.praise_count));

        // This activity has no join items, so the button joins directly instead of opening a form;
        // the store then holds two joins, the earlier member's and this member's.
        tap(detail.findViewById(R.id.bt_action));
        Screens.waitFor(() -> text(detail, R.id.bt_action).equals("取消报名") && visibleTexts(detail.findViewById(R.id.lv_members)).contains(me.nickName));
        assertEquals(2, store.joinsOf(a.id).size());
        ((ViewGroup) detail.findViewById(R.id.lv_members)).getChildAt(0).performClick(); // the "已报名" header
        StubServer.down = true; // the list fails: a tap on the failure loads it
        // settled waits until the failed request has finished, so the failure view is showing
        // before the server comes back.
        ShowJoinMembersActivity members = settled(next(detail, ShowJoinMembersActivity.class).get());
        StubServer.down = false;
        tap(members.findViewById(R.id.loadingView));
        settled(members);
        assertTrue(visibleTexts(members.findViewById(R.id.listView)).containsAll(Arrays.asList(me.nickName, earlyNick)));
        // Cancelling must leave the members list exactly as header, earlier member and that
        // member's join time, with one join left.
        tap(detail.findViewById(R.id.bt_action));
        settled(detail);
        Screens.waitFor(() -> text(detail, R.id.bt_action).equals("我要报名")
                && visibleTexts(detail.findViewById(R.id.lv_members)).equals(Arrays.asList("已报名", earlyNick, early.time)));
        assertEquals(1, store.joinsOf(a.id).size());

        tap(detail.findViewById(R.id.ll_write_comment));
        // The write button opens a dialog; submitInDialog types into it and submits.
        submitInDialog("评论" + a.id);
        Screens.waitFor(() -> visibleTexts(detail.findViewById(R.id.lv_comments)).contains("评论" + a.id));
        // Type 2 with the activity's id is how these tests file activity comments, as the loop
        // below shows.
        assertEquals(1, store.commentsOf(2, a.id).size());
        assertEquals("1", text(detail, R.id.reply_count));

        // comments a page at a time (3 here): the bottom reached twice before an answer asks once, a failed
        // page comes again, and a reload after a join and its cancel starts again from page 1
        for (int i = 0; i < 2; i++) {
            Store.Comment c = new Store.Comment();
            synchronized (store) {
                c.id = store.nextId();
                c.type = 2;
                c.targetId = a.id;
                c.memberId = me.id;
                c.content = "评论" + c.id;
                c.time = Store.now();
                store.comments.add(c);
            }
        }
        int pageSize = GlobalConfig.pageSize;
        // With a page size of 1 each comment is its own page, so the list needs three loads to
        // show all three.
        GlobalConfig.pageSize = 1;
        try {
            ActivitiesDetailActivity paged = settled(openDetail(main, a));
            // Two bottom scrolls before any answer must send only one request, for page 2.
            paged.scrollBottom();
            paged.scrollBottom();
            settled(paged);
            StubServer.down = true;
            // With the server down the request for page 3 fails; the next scroll must ask for page
            // 3 again, so three comments are shown in the end.
            paged.scrollBottom();
            settled(paged);
            StubServer.down = false;
            paged.scrollBottom();
            AbsListView pagedComments = (AbsListView) paged.findViewById(R.id.lv_comments);
            assertEquals(3, comments(settled(pagedComments)).size());
            // Joining and then cancelling reloads the comments from page 1, so only one comment is
            // left.
            tap(paged.findViewById(R.id.bt_action));
            Screens.waitFor(() -> text(paged, R.id.bt_action).equals("取消报名"));
            tap(paged.findViewById(R.id.bt_action));
            Screens.waitFor(() -> text(paged, R.id.bt_action).equals("我要报名"));
            assertEquals(1, comments(settled(pagedComments)).size());
        } finally {
            GlobalConfig.pageSize = pageSize;
            StubServer.down = false;
        }

        tap(detail.findViewById(R.id.rl_address));
        tap(detail.findViewById(R.id.mapView));
        // BaiduMapActivity keeps its marker in a private field, read here by reflection to get the
        // pin's position.
        java.lang.reflect.Field marker = BaiduMapActivity.class.getDeclaredField("mMarker");
        marker.setAccessible(true);
        LatLng place = ((Marker) marker.get(next(detail, BaiduMapActivity.class).get())).getPosition();
        // Both sides are printed as text; casting the map's coordinates to float drops small
        // differences in their last digits, so 23.2 still prints as 23.2.
        assertEquals(a.latitude + "," + a.longitude, (float) place.latitude + "," + (float) place.longitude);

        tap(detail.findViewById(R.id.rl_share));
        // Sharing must end with this success toast.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 9: web pages load with cer and the common parameters; the page's script reaches the app through jsObj. */
    @Test
    public void webPagesAndBridge() throws Exception {
        // Join items 1 and 2 make the join button open the sign-up form instead of joining
        // directly.
        Store.Activity a = newActivity("网页报名", 1, 2);
        Store store = StubServer.store();
        Store.Member me = newMember();
        MainActivity main = Screens.launchMain();
        Screens.login(me.name, "123456");
        // common is appended straight after a path below, and its first character is dropped where
        // it follows '&', so it begins with the query's opening character.
        String cer = GlobalData.curUser.getCryptoCer(), common = Util.commonInfoStart(main);
        // Join items: the sign-up form in CommonWebViewActivity; its script posts the join, then calls joinResult.
        ActivitiesDetailActivity detail = openDetail(main, a);
        tap(detail.findViewById(R.id.bt_action));
        CommonWebViewActivity form = next(detail, CommonWebViewActivity.class).get();
        String url = loadedUrl(form);
        assertEquals(StubServer.BASE + "JoinActivity/JoinForm/" + a.id + common + "&Cer=" + cer, url);
        assertTrue(get(url).contains("手机号码"));
        // The test posts the form itself as the page script would; Info1 is URL-encoded and Info2
        // is the phone number, and the answer must carry code 0.
        assertTrue(joinAsTheForm(url, a, "&Info1=" + Uri.encode("王五") + "&Info2=13800000000").contains("\"Code\":0"));
        // joinResult is called as the page would call it; with code 0 the form finishes.
        bridge(form).joinResult(0, "报名成功");
        assertTrue(form.isFinishing());
        // Robolectric does not hand a finished activity's result back on its own, so the form's
        // result is given to the detail screen here.
        shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Screens.waitFor(() -> visibleTexts(detail.findViewById(R.id.lv_members)).contains(me.nickName));
        assertEquals("取消报名", text(detail, R.id.bt_action));
        // The store keeps join items by item id as a string, so item 2 holds the number sent as
        // Info2.
        assertEquals("13800000000", store.join(a.id, me.id).infos.get("2"));

        // A guess topic in ActivitiesWebDetailActivity: the server knows the member by cer.
        AbsListView topics = page(openActivitiesTab(main), 0);
        topics.performItemClick(topics.getChildAt(1), 1, 0);
        ActivitiesWebDetailActivity web = next(main, ActivitiesWebDetailActivity.class).get();
        // Topic pages carry cer first and then the common parameters, joined with '&'.
        assertEquals(StubServer.BASE + "GuessTopic/Details/" + store.topics.get(0).id + "?cer=" + cer + "&" + common.substring(1), loadedUrl(web));
        assertTrue(get(loadedUrl(web)).contains(me.nickName + "，你好！"));
        ExeHtml js = bridge(web);
        js.openimg(StubServer.BASE + "Img/topic/1.png");
        // openimg starts a screen with the image URL in its "image_url" extra.
        assertEquals(StubServer.BASE + "Img/topic/1.png", shadowOf(web).getNextStartedActivity().getStringExtra("image_url"));
        // getToken, called from the page's thread, shows a dialog whose positive button must start
        // LoginActivity exactly once.
        fromPage(js::getToken);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        started(web, LoginActivity.class);
        assertNull("login opens once", shadowOf(web).getNextStartedActivity());
        js.inputwindow(7);
        // inputwindow stores the cited comment id in a static field of NewsDetailActivity.
        assertEquals(7, NewsDetailActivity.CiteCommentId);
        fromPage(() -> js.submitComment(2, a.id, 0));
        submitInDialog("网页评论" + a.id);
        // After the comment is stored, the bridge makes the WebView load the refreshComment
        // script, which is the last URL it loads.
        Screens.waitFor(() -> "javascript:refreshComment()".equals(loadedUrl(web)));
        // The activity is new, so the comment just written is the only one it has.
        assertEquals("网页评论" + a.id, store.commentsOf(2, a.id).get(0).content);
        js.openAppLink(1, StubServer.BASE + "App/Details/1");
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
        WebView view = (WebView) web.findViewById(R.id.webView);
        // A link to the server's own pages stays in the WebView; one to another site is handed to
        // a viewer intent instead.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, StubServer.BASE + "App/Details/1"));
        assertTrue("another site's link opens in the browser, without jsObj",
                shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://travel.example.org/guide.html"));
        assertEquals(Uri.parse("http://travel.example.org/guide.html"), shadowOf(web).getNextStartedActivity().getData());
        js.openAppLink(0, StubServer.BASE + "Upload/app.apk");
        // A link of kind 0 to a package file is queued as exactly one DownloadManager request.
        assertEquals(1, shadowOf((DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        int score = me.score;
        // updateUserScore changes only the local user; getUserScore then fetches from the server,
        // which still holds the original score.
        js.updateUserScore(score + 5);
        assertEquals(score + 5, GlobalData.curUser.getScore());
        js.getUserScore();
        Screens.waitFor(() -> GlobalData.curUser.getScore() == score);
    }

    /**
     * The activities and guess topics lists and the games grid page: at the end they ask for the
     * next page once and append it; a pull starts again from page 1.
     */
    @Test
    public void activityListLoadsMoreAtItsEnd() {
        // One page of new activities makes sure the list has more rows than the first page holds.
        List<Store.Activity> added = new ArrayList<Store.Activity>();
        for (int i = 0; i < GlobalConfig.pageSize; i++) {
            added.add(newActivity("分页"));
        }
        Store store = StubServer.store();
        List<Store.Item> items = new ArrayList<Store.Item>();
        for (int i = 0; i < 3 * GlobalConfig.pageSize; i++) { // a page of topics, two of games
            Store.Item t = new Store.Item();
            synchronized (store) {
                t.id = store.nextId();
                t.name = "话题" + t.id;
                (i < GlobalConfig.pageSize ? store.topics : store.games).add(t);
            }
            items.add(t);
        }
        try {
            Fragment tab = openActivitiesTab(Screens.launchMain());
            // Activities, then topics, then the games grid; each must load more once at its end
            // and go back to page 1 on a pull.
            for (int position : new int[]{3, 0, 1}) {
                AbsListView list = page(tab, position);
                // For example, with a page size of 10 a list first holds 12 rows (header, 10
                // items, footer) and the grid 14 cells, since its header and footer each take a
                // row of two.
                int first = list.getAdapter().getCount(), ends = position == 1 ? 4 : 2; // the grid's header and footer fill rows of two
                // Games count only the 2 × pageSize added here; activities count those not
                // cancelled.
                int all = position == 0 ? store.topics.size() : position == 1 ? 2 * GlobalConfig.pageSize
                        : (int) store.activities.stream().filter(x -> !x.cancelled).count();
                assertEquals(ends + GlobalConfig.pageSize, first); // with the empty header and the loading footer
                lay(list, 800);
                // With 12 rows and ends 2 this selects row 10, the last item; in the grid, 14 − 2
                // − 1 selects cell 11, the last item before the footer's two cells.
                list.setSelection(first - ends / 2 - 1); // the last row (the footer is not selectable)
                lay(list, 800);
                list.requestLayout(); // a second scroll frame at the end before the answer
                lay(list, 800);
                Screens.waitFor(() -> list.getAdapter().getCount() > first);
                // After one more page the count must cover every item, so the end was asked for
                // only once and the new page was appended.
                assertEquals(ends + all, settled(list).getAdapter().getCount());
                list.setSelection(0);
                lay(list, 800);
                Screens.pullToRefresh((SwipeRefreshLayout) list.getParent());
                // The pull must replace the list with page 1 alone, back to the first count.
                Screens.waitFor(() -> list.getAdapter().getCount() == first); // page 1 in place of the list
            }
        } finally {
            // The items added here are removed again, so no other test sees them.
            synchronized (store) {
                store.activities.removeAll(added);
                store.topics.removeAll(items);
                store.games.removeAll(items);
            }
        }
    }

    /** 44401: sign-up closed while the detail was open; the join form's result says why and nothing is stored. */
    @Test
    public void joinRefusedWhenNotOpen() throws Exception {
        // Join item 3 makes the button open the sign-up form.
        Store.Activity a = newActivity("截止", 3);
        Store.Member me = newMember();
        MainActivity main = Screens.launchMain();
        Screens.login(me.name, "123456");
        ActivitiesDetailActivity detail = openDetail(main, a);
        tap(detail.findViewById(R.id.bt_action));
        CommonWebViewActivity form = next(detail, CommonWebViewActivity.class).get();
        synchronized (StubServer.store()) {
            // End time moves to yesterday after the form opened, so the server refuses the join
            // with 44401.
            a.endTime = Store.day(-1) + " 18:00";
        }
        assertTrue(joinAsTheForm(loadedUrl(form), a, "&Info3=" + Uri.encode("女")).contains("\"Code\":44401"));
        bridge(form).joinResult(44401, ErrorCode.errormap.get(44401));
        // A non-zero code passed to joinResult must finish the form as cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
        shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The detail screen shows the server's reason as a toast, keeps the join label, and no
        // join is stored.
        assertEquals(ErrorCode.errormap.get(44401), ShadowToast.getTextOfLatestToast());
        assertEquals("我要报名", text(detail, R.id.bt_action));
        assertNull(StubServer.store().join(a.id, me.id));
    }

    static String loadedUrl(CommonWebViewActivity web) {
        // The last URL the WebView was asked to load, which can also be a javascript: URL.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The comments a comment list holds, without its header and footer rows. */
    static List<CommentData> comments(AbsListView list) {
        List<CommentData> out = new ArrayList<CommentData>();
        for (int i = 0; i < list.getCount(); i++) {
            // Header and footer rows hold other objects, so only CommentData items are counted.
            if (list.getItemAtPosition(i) instanceof CommentData) {
                out.add((CommentData) list.getItemAtPosition(i));
            }
        }
        return out;
    }

    /** A page script's call to jsObj: it runs on the WebView's bridge thread, then the main looper runs. */
    static void fromPage(Runnable call) throws Exception {
        // The call runs on another thread and this waits for it, as the page's calls arrive off
        // the main thread; the main looper then runs whatever the call posted.
        Executors.newSingleThreadExecutor().submit(call).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ExeHtml bridge(CommonWebViewActivity web) {
        // The object the screen registered under the name "jsObj" is the one the page's script
        // calls.
        return (ExeHtml) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("jsObj");
    }

    /** The join form's script: the form's own query, the activity and the typed items, to JoinActivity/Join. */
    static String joinAsTheForm(String formUrl, Store.Activity a, String items) throws Exception {
        // The form's own query, from its '?' onward, is reused, so Cer and the common parameters
        // go along; the activity id and the typed items are appended.
        return get(StubServer.BASE + "JoinActivity/Join" + formUrl.substring(formUrl.indexOf('?')) + "&Id=" + a.id + items);
    }

    static void submitInDialog(String text) {
        // The latest dialog is the comment writer just opened by a tap or by the page.
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.et_content)).setText(text);
        tap(write.findViewById(R.id.bt_submit));
    }

    /** What the WebView would fetch. */
    static String get(String url) throws Exception {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // The "\A" delimiter makes the whole response one token; Scanner.next throws if the
            // body is empty.
            return in.useDelimiter("\\A").next();
        }
    }

    /** A fresh member's fresh activity, open for sign-up, with two posters and the given join items. */
    static Store.Activity newActivity(String title, Integer... items) {
        Store.Activity a = new Store.Activity();
        a.publisherId = newMember().id; // starts the stand-in server on a first use
        Store store = StubServer.store();
        synchronized (store) {
            a.id = store.nextId();
            // The id suffix keeps each title unique, so row() finds exactly this activity.
            a.title = title + a.id;
            a.content = "内容" + a.id;
            a.address = "地点" + a.id;
            // Starting tomorrow and ending in 30 days keeps sign-up open.
            a.startTime = Store.day(1) + " 09:00";
            a.endTime = Store.day(30) + " 18:00";
            a.latitude = 23.2;
            a.longitude = 113.3;
            a.imgs.add("Img/activity/" + a.id + "_1.png");
            a.imgs.add("Img/activity/" + a.id + "_2.png");
            a.inputItemIds.addAll(Arrays.asList(items));
            store.activities.add(a);
        }
        return a;
    }

    /** From the activities tab's list (the main screen as it is), the activity's detail screen. */
    static ActivitiesDetailActivity openDetail(MainActivity main, Store.Activity a) {
        Fragment tab = openActivitiesTab(main);
        AbsListView list = page(tab, 3);
        View row = row(list, a.title);
        assertNotNull("no row shows " + a.title, row);
        list.performItemClick(row, list.getPositionForView(row), 0);
        ActivitiesDetailActivity detail = next(main, ActivitiesDetailActivity.class).get();
        // The content view becomes visible only once the detail has loaded, which the caller's
        // assertions rely on.
        Screens.waitFor(() -> detail.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE);
        return settled(detail);
    }

    static Fragment openActivitiesTab(MainActivity main) {
        tap(main.findViewById(R.id.rb_activities));
        // The tab's fragment is found by its tag "activities".
        return main.getSupportFragmentManager().findFragmentByTag("activities");
    }

    /** Shows the pager's page and waits for its list to fill from the server. */
    static AbsListView page(Fragment tab, int position) {
        ((ViewPager) tab.getView().findViewById(R.id.pager)).setCurrentItem(position, false);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which
        // finds the page's fragment.
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        AbsListView list = (AbsListView) page.getView().findViewById(position == 1 ? R.id.gridview : R.id.listview);
        // Lists already hold the header and footer before data arrives, so they must pass 2; the
        // grid must pass 0.
        Screens.waitFor(() -> list.getAdapter().getCount() > (position == 1 ? 0 : 2));
        settled(list);
        // A tall layout of 4000 makes enough rows exist as child views for visibleTexts and
        // getChildAt to see them.
        return lay(list, 4000);
    }

    /** Lays the list out at a screen's width and the given height (pager pages are not laid out here). */
    static AbsListView lay(AbsListView list, int height) {
        // Exact specs force the size whatever the layout params ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    /** The item opened ActivitiesWebDetailActivity, which loads the page url. */
    static ActivitiesWebDetailActivity assertWebPage(MainActivity main, String url) {
        ActivitiesWebDetailActivity web = next(main, ActivitiesWebDetailActivity.class).get();
        String loaded = loadedUrl(web);
        assertTrue(loaded, loaded.startsWith(StubServer.BASE + url));
        return web;
    }
}
