package com.lansator.hbfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.codec.digest.DigestUtils;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lansator.hbfc.activity.GuideActivity;
import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.usercenter.LoginActivity;
import com.lansator.hbfc.activity.usercenter.UserCenterActivity;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.MySharePreferences;
import com.lansator.hbfc.core.MySingleton;

import butterknife.internal.DebouncingOnClickListener;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import stubserver.Store;
import stubserver.StubServer;

/** Test helpers: starts the stand-in server, runs the main looper until a condition holds, reads and works the screen. */
public final class Screens {
    static {
        StubServer.start();
    }

    /** The controller of the MainActivity that launchMain started. */
    static ActivityController<MainActivity> mainScreen;

    private Screens() {
    }

    /** The app's start: the guide's pages, the last page's button, then MainActivity with what it loaded. */
    public static MainActivity launchMain() {
        resetStatics();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View button = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btn_xp);
            if (b.getVisibility() == View.VISIBLE) {
                button = b;
            }
        }
        button.performClick();
        if (!guide.isFinishing()) {
            throw new AssertionError("the guide's button did not open MainActivity");
        }
        mainScreen = next(guide, MainActivity.class);
        return mainScreen.get();
    }

    /** Logs in through LoginActivity as a user types it (seed users: zhangsan/123456, lisi01/abcdef). */
    public static LoginActivity login(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, name);
        type(login, R.id.et_passwd, password);
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> GlobalData.curUser != null && login.isFinishing());
        return login;
    }

    /** A fresh member to log in as (password 123456), so what a test stores touches no one else's. */
    public static Store.Member newMember() {
        Store store = StubServer.store();
        Store.Member m = new Store.Member();
        synchronized (store) {
            m.id = store.nextId();
            m.name = "member" + m.id;
            m.nickName = "昵称" + m.name;
            m.pwd = DigestUtils.md5Hex("123456");
            store.members.add(m);
        }
        return m;
    }

    /** Tests share one JVM: what the app keeps in static fields is put back as a fresh start has it. */
    public static void resetStatics() {
        GlobalData.curUser = null;
        GlobalData.newsModules = null;
        MySharePreferences.instance = null; // holds the saved account
        Crouton.cancelAllCroutons(); // a queued crouton of a past test's screen holds back new ones
        try {
            java.lang.reflect.Field instance = MySingleton.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // butterknife's click debounce, left off when a test ends right after a click
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper (Volley answers arrive through it) until the condition holds, 15 s at most. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time; screen shows: ");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The intent of the screen that from started last, which must be cls. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen that from started last, built from its intent as Android would start it. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup();
    }

    /** From MainActivity's mine button, the screen that an entry of the user centre opens. */
    public static <T extends Activity> T userCentreEntry(MainActivity main, int entry, Class<T> screen) {
        main.findViewById(R.id.tv_mine).performClick();
        UserCenterActivity centre = next(main, UserCenterActivity.class).get();
        centre.findViewById(entry).performClick();
        return next(centre, screen).get();
    }

    /** A user's tap: the click, then what it posted (butterknife lets the next click through only then). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dialog shown last, which shows the text. */
    public static Dialog dialogShowing(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(d.getWindow().getDecorView()).contains(text));
        return d;
    }

    /** The view of a pager page, found by the tag FragmentPagerAdapter gives it. */
    public static View page(FragmentActivity activity, int position) {
        String tag = "android:switcher:" + R.id.pager + ":" + position;
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The shown row of the list that shows the text, or null. */
    public static View row(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger drag from (x1, y1) to (x2, y2) on the view. */
    public static void drag(View v, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
        waitFor(() -> true);
    }

    /**
     * A pull down the list. The layout calls its listener when its spinner's animation ends, which
     * Robolectric does not report to the spinner view (no drawing): the test reports it.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        drag(layout, 100, 50, 100, 450);
        assertTrue(layout.isRefreshing());
        try {
            Field spinner = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            spinner.setAccessible(true);
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner.get(layout));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
