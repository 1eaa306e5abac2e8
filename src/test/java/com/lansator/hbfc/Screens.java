package com.lansator.hbfc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import com.lansator.hbfc.activity.GuideActivity;
import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.usercenter.LoginActivity;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.MySharePreferences;
import com.lansator.hbfc.core.MySingleton;

import butterknife.internal.DebouncingOnClickListener;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import stubserver.StubServer;

/** Test helpers: starts the stand-in server, runs the main looper until a condition holds, reads the screen. */
public final class Screens {
    static {
        StubServer.start();
    }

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
        Intent next = shadowOf(guide).getNextStartedActivity();
        if (!guide.isFinishing() || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the guide's button did not open MainActivity");
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Logs in through LoginActivity as a user types it (seed users: zhangsan/123456, lisi01/abcdef). */
    public static void login(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_passwd)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> GlobalData.curUser != null && login.isFinishing());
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
