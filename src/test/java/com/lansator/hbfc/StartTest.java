/*
 * Checks the first screen the app reaches: it launches MainActivity through Screens, waits until
 * the tab strip and the news list are filled from server answers, then compares the tab titles
 * with the stub server's categories and looks for the server's news titles on screen.
 */
package com.lansator.hbfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.lansator.hbfc.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Job 1: the guide's last page opens MainActivity, whose news tab shows the server's categories and news. */
    @Test
    public void guideOpensMainWithCategoryTabsAndNews() {
        final MainActivity main = Screens.launchMain();
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) main.findViewById(R.id.tabs);
        // The tabs and the list rows both come from server answers, so the check polls until both
        // are filled. The list may not exist yet, so a null result from firstList counts as not
        // ready.
        Screens.waitFor(() -> ((ViewGroup) tabs.getChildAt(0)).getChildCount() > 0
                && firstList(main) != null && firstList(main).getCount() > 0);
        List<String> shown = new ArrayList<String>();
        // Child 0 of PagerSlidingTabStrip is the LinearLayout that holds one TextView per tab.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            shown.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        List<String> served = new ArrayList<String>();
        for (Store.Cate c : StubServer.store().cates) {
            if (c.status != 2) { // 2: not chosen by default
                served.add(c.name);
            }
        }
        // List equality also compares order, so the tabs must follow the server's category order,
        // with status-2 categories left out.
        assertEquals(served, shown);
        List<String> texts = Screens.visibleTexts(main.getWindow().getDecorView());
        int fromServer = 0;
        for (Store.News n : StubServer.store().news) {
            if (texts.contains(n.title)) {
                fromServer++;
            }
        }
        // A single matching title is enough, because the check does not require every served title
        // to be on screen.
        assertTrue("news titles from the server are shown: " + texts, fromServer > 0);
    }

    /**
     * Looks the id up across the whole activity window, so it returns null until the news page's
     * list has been inflated.
     */
    static ListView firstList(MainActivity main) {
        return (ListView) main.findViewById(R.id.listview);
    }
}
