/*
 * Robolectric tests cover MainActivity: tab switching by hiding and showing fragments, the
 * controls that open other screens or the login prompt, the exit prompt on Back, the update dialog
 * and the unread-message dot, and answers that arrive after the screen is destroyed. They seed
 * StubServer's Store, relaunch the main screen to see what it shows, and restore the store in
 * finally blocks. settled, used here and in ActivitiesTest, waits until the RequestQueue from
 * MySingleton has no request in flight. StubServer.hold keeps answers back so a screen can be
 * destroyed while its requests are pending.
 */
package com.lansator.hbfc;

import static com.lansator.hbfc.Screens.dialogShowing;
import static com.lansator.hbfc.Screens.started;
import static com.lansator.hbfc.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;


import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.news.MessageCenterActivity;
import com.lansator.hbfc.activity.news.SearchActivity;
import com.lansator.hbfc.activity.usercenter.LoginActivity;
import com.lansator.hbfc.activity.usercenter.PublishActivities;
import com.lansator.hbfc.activity.usercenter.UserCenterActivity;

import com.android.volley.RequestQueue;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.MySingleton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Job 2: tabs by show/hide, search, publish and message behind login, mine, Back asks to exit. */
    @Test
    public void mainScreenControls() {
        MainActivity main = Screens.launchMain();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
        main.findViewById(R.id.rb_activities).performClick();
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("activities") != null);
        Fragment activities = main.getSupportFragmentManager().findFragmentByTag("activities");
        assertTrue(news.isHidden() && !activities.isHidden());
        main.findViewById(R.id.rb_news).performClick();
        Screens.waitFor(() -> activities.isHidden());
        // Switching back must reuse the same news fragment, showing it again instead of making a
        // new one.
        assertSame(news, main.getSupportFragmentManager().findFragmentByTag("news"));
        assertFalse(news.isHidden());

        assertOpens(main, R.id.iv_home_title_search, SearchActivity.class);
        assertOpens(main, R.id.tv_mine, UserCenterActivity.class);
        // Before login both controls start nothing and ask for login; the prompt's positive button
        // must start LoginActivity.
        for (int control : new int[]{R.id.iv_publish, R.id.tv_message}) {
            tap(main.findViewById(control));
            assertNull(shadowOf(main).getNextStartedActivity());
            tap(dialogShowing(main.getString(R.string.logindialog_msg)).findViewById(R.id.btn_pos));
            started(main, LoginActivity.class);
        }
        Screens.login("zhangsan", "123456");
        assertOpens(main, R.id.iv_publish, PublishActivities.class);
        assertOpens(main, R.id.tv_message, MessageCenterActivity.class);

        // Back is sent as a down and an up key event; it must only show the exit prompt.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("Back only asks", main.isFinishing());
        // Clearing earlier kills means only the exit prompt's positive button can satisfy the
        // check below.
        ShadowProcess.clearKilledProcesses();
        tap(dialogShowing(main.getString(R.string.exitdialog_msg)).findViewById(R.id.btn_pos));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** The update dialog shows only when the server holds a newer version; the dot follows new messages and HasNewMemssage. */
    @Test
    public void versionCheckAndUnreadDot() {
        MainActivity main = settled(Screens.launchMain());
        Store store = StubServer.store();
        // The newest version is the last one in the list, and its notes are the update dialog's
        // text.
        Store.Version latest = store.versions.get(store.versions.size() - 1);
        tap(dialogShowing(latest.content).findViewById(R.id.btn_pos));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("ClientVersion/Details/" + latest.version));

        List<Store.Version> all = new ArrayList<Store.Version>(store.versions);
        Store.Message forAll;
        synchronized (store) {
            // Only the app's own version stays, so the server holds nothing newer; message 0 is
            // the one the test calls a message for all.
            store.versions.removeIf(v -> !v.version.equals(String.valueOf(GlobalData.version)));
            forAll = message(store, 0);
        }
        try {
            // Shown dialogs are counted before the relaunch, so any new update dialog would change
            // the count.
            int dialogs = ShadowDialog.getShownDialogs().size();
            main = settled(Screens.launchMain());
            assertEquals("no update dialog when the server holds no newer version", dialogs, ShadowDialog.getShownDialogs().size());
            assertEquals("a new message shows the dot", View.VISIBLE, main.findViewById(R.id.iv_messagetip).getVisibility());
            // A second launch sees the same message again, which must no longer show the dot.
            main = settled(Screens.launchMain());
            assertEquals("nothing new: no dot", View.GONE, main.findViewById(R.id.iv_messagetip).getVisibility());
        } finally {
            synchronized (store) {
                store.versions.clear();
                store.versions.addAll(all);
                store.messages.remove(forAll);
            }
        }
        Store.Member member = Screens.newMember();
        synchronized (store) {
            message(store, member.id);
        }
        Screens.login(member.name, "123456");
        // A fresh controller, built outside Screens, checks the dot for the logged-in member's own
        // message.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("the user's unread messages show the dot", View.VISIBLE, again.get().findViewById(R.id.iv_messagetip).getVisibility());
        tap(again.get().findViewById(R.id.tv_message));
        // Pausing and resuming after the message centre opened must hide the dot.
        again.pause().resume();
        assertEquals("the message centre cleared the dot", View.GONE, again.get().findViewById(R.id.iv_messagetip).getVisibility());
    }

    /** The main screen destroyed (turned, or ended by the system) before its answers arrive: they are dropped. */
    @Test
    public void mainScreenDestroyedBeforeItsAnswers() {
        // The server is started first, since the store is read before any launch.
        StubServer.start();
        Store store = StubServer.store();
        // A one-element array carries the message out of the try block, so finally removes it, or
        // null if it was never added.
        Store.Message[] forAll = new Store.Message[1];
        try {
            StubServer.hold = true;
            Screens.launchMain(); // the categories are asked for
            // Destroyed while the category request is held; its answer must then be dropped.
            destroyedWhileHeld();
            MainActivity main = settled(Screens.launchMain());
            synchronized (store) {
                forAll[0] = message(store, 0); // the next message check answers with it
            }
            StubServer.hold = true; // a pull on a news list: the list and the message check
            // The pull sends both the news list request and the message check, both held until the
            // screen is gone.
            Screens.pullToRefresh((SwipeRefreshLayout) NewsTest.tab(main, 1).getView().findViewById(R.id.swipeRefreshLayout));
            destroyedWhileHeld();
            main = settled(Screens.launchMain());
            StubServer.hold = true; // the activities tab's topics list and games grid
            ((ViewPager) ActivitiesTest.openActivitiesTab(main).getView().findViewById(R.id.pager)).setCurrentItem(1, false);
            destroyedWhileHeld();
        } finally {
            StubServer.hold = false;
            synchronized (store) {
                store.messages.remove(forAll[0]);
            }
        }
    }

    private static void destroyedWhileHeld() {
        // The screen is destroyed first, then the hold is released, so its answers arrive only
        // after destruction; settled waits for them.
        Screens.mainScreen.pause().stop().destroy();
        StubServer.hold = false;
        settled(Screens.mainScreen);
    }

    /** Runs the main looper until every request the app queued has been answered. */
    static <T> T settled(T screen) {
        Screens.waitFor(() -> {
            // Volley keeps every unfinished request in this private set, so an empty set means
            // every answer was handled.
            java.lang.reflect.Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            return ((java.util.Set<?>) current.get(MySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue())).isEmpty();
        });
        return screen;
    }

    /**
     * Callers hold the store's lock; a memberId of 0 is what these tests use for a message for
     * all.
     */
    private static Store.Message message(Store store, int memberId) {
        Store.Message m = new Store.Message();
        m.id = store.nextId();
        m.memberId = memberId;
        m.content = "new message " + m.id;
        store.messages.add(m);
        return m;
    }

    private static void assertOpens(MainActivity main, int control, Class<?> screen) {
        // The tap must start the given screen next.
        tap(main.findViewById(control));
        started(main, screen);
    }
}
