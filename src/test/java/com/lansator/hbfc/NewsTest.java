/*
 * Robolectric tests of the news home screen, each run against the stub server's store: the
 * category tabs and how they are chosen, a category's paged list, and search. Expected lists are
 * built from the store and sorted newest first by date then title, the order the screens use, so
 * the tests follow whatever the seed holds. The static helpers read what the screens show (tab
 * titles, list titles, grid names and the categories stored in the database), and the other test
 * classes reuse them. Every change to the store or to GlobalConfig.pageSize is undone in a finally
 * block, since both outlive a test.
 */
package com.lansator.hbfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.fragment.news.NewsTabItemFragment;
import com.lansator.hbfc.activity.news.CatesSelectActivity;
import com.lansator.hbfc.activity.news.NewsDetailActivity;
import com.lansator.hbfc.activity.news.SearchActivity;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.dao.NewsCateRepository;
import com.lansator.hbfc.dao.NewsRepository;
import com.lansator.hbfc.model.NewsData;
import com.lansator.hbfc.model.NewsDataItem;

import greendao.CatesData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** Job 3: first start (tip, tabs from the server kept in the DB), category choice, later start merge. */
    @Test
    public void categoriesAreKeptChosenAndMergedOnALaterStart() {
        MainActivity main = Screens.launchMain();
        ProgressDialog tip = null;
        // The last ProgressDialog shown is taken as the first-start tip; if none was shown, tip
        // stays null and the next line fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) {
                tip = (ProgressDialog) d;
            }
        }
        assertEquals(main.getString(R.string.firstinitloading), shadowOf(tip).getMessage().toString());
        Screens.waitFor(() -> tabs(main).size() > 0);
        // The tip must be closed once the tabs are filled.
        assertFalse(tip.isShowing());
        assertEquals(Arrays.asList("头条", "本地", "娱乐", "体育"), tabs(main));

        main.findViewById(R.id.iv_add).performClick();
        Intent intent = Screens.started(main, CatesSelectActivity.class);
        CatesSelectActivity select = Robolectric.buildActivity(CatesSelectActivity.class, intent).setup().get();
        GridView chosen = (GridView) select.findViewById(R.id.gv_selectcates);
        GridView others = (GridView) select.findViewById(R.id.gv_unselectcates);
        click(chosen, 0); // 头条 is fixed: it stays
        click(chosen, 2); // 娱乐 goes to the others
        click(others, 0); // 科技 is chosen
        assertEquals("[头条, 本地, 体育, 科技]", names(chosen).toString());
        assertEquals("[生活, 娱乐]", names(others).toString());
        // Only the result code is handed back with null data, so the main screen must get the new
        // choice without any result intent.
        shadowOf(main).receiveResult(intent, shadowOf(select).getResultCode(), null);
        Screens.waitFor(() -> tabs(main).equals(Arrays.asList("头条", "本地", "体育", "科技")));

        // a later start: the server dropped 体育 and added 汽车; the user's choice stays
        List<Store.Cate> cates = StubServer.store().cates;
        // Index 3 of the store's list is the fourth category, the one dropped for this start;
        // finally puts it back at the same index so the seed order is kept.
        Store.Cate sport = cates.remove(3);
        Store.Cate car = new Store.Cate();
        car.id = 77;
        car.name = "汽车";
        car.status = 1;
        cates.add(car);
        try {
            MainActivity later = Screens.launchMain();
            // The saved tabs show at once, before the server's list has been merged in.
            assertEquals(Arrays.asList("头条", "本地", "体育", "科技"), tabs(later)); // saved tabs at once
            // The merge is treated as done once category 77 is in the database.
            Screens.waitFor(() -> stored(later).containsKey(77));
            // The TreeMap orders entries by id, so this text does not depend on the order in which
            // the database returns them.
            assertEquals("{1=0, 2=0, 3=2, 5=1, 6=2, 77=1}", stored(later).toString());
        } finally {
            cates.remove(car);
            cates.add(3, sport);
        }
    }

    /** Job 4: a category's list loads more at its end, refreshes on a pull, picks each type's layout, marks read news. */
    @Test
    public void newsListPagesRefreshesAndMarksReadNews() {
        int pageSize = GlobalConfig.pageSize;
        // With three rows a page, category 1's news arrive as a first page of three followed by a
        // page with the rest.
        GlobalConfig.pageSize = 3;
        Store.News fresh = new Store.News();
        try {
            MainActivity main = Screens.launchMain();
            NewsTabItemFragment tab = tab(main, 1);
            ListView list = (ListView) tab.getView().findViewById(R.id.listview);
            List<String> served = new ArrayList<String>();
            for (Store.News n : StubServer.store().news) {
                if (n.cateId == 1) {
                    served.add(n.date + n.title);
                }
            }
            Collections.sort(served, Collections.reverseOrder());
            Screens.waitFor(() -> titles(list).size() == 3);
            assertEquals(served.subList(0, 3), titles(list));

            // Selecting a row near the end counts as reaching the end, which starts the next page.
            list.setSelection(list.getCount() - 2); // scrolled to the end: the next page is appended
            Screens.waitFor(() -> titles(list).size() == 5);
            assertEquals(served, titles(list));
            String[] layouts = {"NoImage", "SingleImage", "SingleBigImage", "ThreeImage"};
            Set<String> shown = new HashSet<String>();
            // Rows 1 to 5 are the news rows; each holder's class name must match the layout picked
            // by that news item's model value, used as an index into layouts.
            for (int i = 1; i <= 5; i++) {
                NewsDataItem item = (NewsDataItem) list.getItemAtPosition(i);
                Object holder = list.getAdapter().getView(i, null, list).getTag();
                assertEquals(layouts[StubServer.store().news(item.getId()).model] + "ViewHolder", holder.getClass().getSimpleName());
                shown.add(holder.getClass().getSimpleName());
            }
            // Four distinct holder classes mean that every layout was built at least once.
            assertEquals(4, shown.size());

            fresh.id = StubServer.store().nextId();
            fresh.cateId = 1;
            fresh.title = "江面雨后现双彩虹";
            fresh.date = "2024-06-01 08:00";
            fresh.source = "城市晚报";
            fresh.content = "市民纷纷驻足拍照。";
            StubServer.store().news.add(fresh);
            list.setSelection(0);
            // The pull refreshes only from the top, so the test waits for the list to be back
            // there first.
            Screens.waitFor(() -> list.getFirstVisiblePosition() == 0);
            Screens.pullToRefresh((SwipeRefreshLayout) tab.getView().findViewById(R.id.swipeRefreshLayout));
            // After a refresh the list holds a single page again, with the new news item first.
            Screens.waitFor(() -> titles(list).size() == 3);
            assertEquals(fresh.date + fresh.title, titles(list).get(0));
            NewsData cached = (NewsData) Util.readObject(main, "HbfcNewsCache1"); // the newest page is kept for the next start
            assertEquals(fresh.title, cached.getData().get(0).getTitle());

            click(list, 1); // opening a news marks it read
            // Row 1 is the new news item, since it is the newest.
            assertEquals(fresh.id, shadowOf(main).getNextStartedActivity().getIntExtra("newsId", 0));
            assertTrue(NewsRepository.isSaved(main, fresh.id));
            // Once read, a row's title turns to the read colour.
            Screens.waitFor(() -> ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getCurrentTextColor()
                    == main.getResources().getColor(R.color.commentcountcolor));
        } finally {
            GlobalConfig.pageSize = pageSize;
            StubServer.store().news.remove(fresh);
        }
    }

    /** Job 6: the search icon opens SearchActivity; a keyword lists the matching news; an emptied field's cancel clears them. */
    @Test
    public void searchListsMatchingNewsAndOpensTheirDetail() {
        MainActivity main = Screens.launchMain();
        main.findViewById(R.id.iv_home_title_search).performClick();
        SearchActivity search = Screens.next(main, SearchActivity.class).get();
        EditText field = (EditText) search.findViewById(R.id.et_search);
        TextView operate = (TextView) search.findViewById(R.id.tv_operate);
        ListView list = (ListView) search.findViewById(R.id.listview);
        List<String> served = new ArrayList<String>();
        for (Store.News n : StubServer.store().news) {
            if (n.title.contains("本地")) {
                served.add(n.date + n.title);
            }
        }
        Collections.sort(served, Collections.reverseOrder());
        field.setText("本地");
        // While the field has text, the button offers search.
        assertEquals(search.getString(R.string.search), operate.getText().toString());
        operate.performClick();
        Screens.waitFor(() -> titles(list).size() > 0);
        // The results come in the same newest-first order as the store's news filtered on the
        // keyword.
        assertEquals(served, titles(list));
        click(list, 1);
        Intent detail = Screens.started(search, NewsDetailActivity.class);
        // The detail screen is opened for the news item at that row.
        assertEquals(((NewsDataItem) list.getItemAtPosition(1)).getId(), detail.getIntExtra("newsId", 0));

        field.setText(""); // an empty field offers cancel, which clears the results
        assertEquals(search.getString(R.string.cancel), operate.getText().toString());
        operate.performClick();
        // After cancel, no news rows remain.
        assertEquals(0, titles(list).size());
    }

    /**
     * The adapter position counts from the top of the data but getChildAt counts visible children,
     * so the first visible position is subtracted; the row must therefore be on screen.
     */
    static void click(AdapterView<?> v, int position) {
        v.performItemClick(v.getChildAt(position - v.getFirstVisiblePosition()), position, v.getItemIdAtPosition(position));
    }

    static List<String> names(GridView grid) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < grid.getCount(); i++) {
            // The names are read from the adapter's items in grid order, including rows scrolled
            // out of view.
            out.add(((CatesData) grid.getItemAtPosition(i)).getName());
        }
        return out;
    }

    static Map<Integer, Integer> stored(MainActivity main) {
        // Maps each category id stored in the database to its status.
        Map<Integer, Integer> out = new TreeMap<Integer, Integer>();
        for (CatesData c : NewsCateRepository.getAllNewsCates(main)) {
            out.put(c.getId(), c.getStatus());
        }
        return out;
    }

    static NewsTabItemFragment tab(MainActivity main, int cateId) {
        NewsTabItemFragment[] found = new NewsTabItemFragment[1];
        // Tab fragments appear only after the pager has settled, so the search is retried inside
        // waitFor; the one-element array carries the match out of the lambda.
        Screens.waitFor(() -> {
            List<Fragment> tabs = main.getSupportFragmentManager().findFragmentByTag("news").getChildFragmentManager().getFragments();
            // getFragments can return null before any child fragment has been added, hence the
            // empty list here.
            for (Fragment f : tabs == null ? new ArrayList<Fragment>() : tabs) {
                if (f instanceof NewsTabItemFragment && ((NewsTabItemFragment) f).mid == cateId) {
                    found[0] = (NewsTabItemFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The titles the list shows, each after its row's date. */
    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only NewsDataItem entries are taken, which skips any other items the adapter holds.
            if (item instanceof NewsDataItem) {
                out.add(((NewsDataItem) item).getDate() + ((NewsDataItem) item).getTitle());
            }
        }
        return out;
    }

    static List<String> tabs(MainActivity main) {
        // PagerSlidingTabStrip's first child is the row of tab views, and each one is read as a
        // TextView.
        LinearLayout strip = (LinearLayout) ((PagerSlidingTabStrip) main.findViewById(R.id.tabs)).getChildAt(0);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            out.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return out;
    }
}
