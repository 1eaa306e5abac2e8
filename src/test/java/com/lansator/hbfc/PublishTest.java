/*
 * Robolectric tests of publishing an activity: the full publish flow with location, map, end time,
 * category, join item and posters; the publisher editing an activity from its own page; and the
 * form errors. A small ContentProvider registered under the media authority answers album queries
 * with pictures the test writes, and system properties give the location fix, which are cleared
 * after each test. Posters pass through the static Bimp.tempSelectBitmap list that the publish,
 * album and gallery screens share, so its size is checked as the screens hand off to each other.
 * After each save the store is read to see exactly what the server kept.
 */
package com.lansator.hbfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.activity.usercenter.ActivitiesManger;
import com.lansator.hbfc.activity.usercenter.BaiduMapActivity;
import com.lansator.hbfc.activity.usercenter.GalleryActivity;
import com.lansator.hbfc.activity.usercenter.ImageFile;
import com.lansator.hbfc.activity.usercenter.PublishActivities;
import com.lansator.hbfc.activity.usercenter.PublishActivitiesPreview;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.utils.AlbumHelper;
import com.lansator.hbfc.utils.Bimp;
import com.lansator.hbfc.widget.wheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private static final String NEAR_TIANANMEN = "北京市东城区南池子大街菖蒲河公园";

    /** The device's album as MediaStore answers it: one folder of pictures, newest first. */
    public static class Album extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider; query reads it
         * on every call.
         */
        static final List<File> pictures = new ArrayList<File>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection as its columns, and each row gives a path
            // followed by a folder name, so it only fits a query for exactly those two columns.
            MatrixCursor c = new MatrixCursor(projection); // DATA, BUCKET_DISPLAY_NAME
            for (File f : pictures) {
                // Every picture is placed in one folder, "Camera".
                c.addRow(new Object[]{f.getPath(), "Camera"});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void forgetPlace() {
        System.clearProperty("baidu.lat");
        System.clearProperty("baidu.lng");
        System.clearProperty("baidu.addr");
    }

    /**
     * Job 15: MainActivity's publish button opens PublishActivities; the location fills the
     * address, the map moves it, the wheel sets the end time, a category and a join item are
     * chosen, the album fills the posters (at most maxPosterCount), the gallery drops one and Back
     * from the album again keeps them; the
     * upload stores the activity with its posters, the preview opens it, and it is listed in the
     * activities tab and in my published activities.
     */
    @Test
    public void publishedActivityIsStoredWithItsPostersAndListed() throws Exception {
        // The location fix is a place near Tiananmen that the geocoder stand-in knows.
        System.setProperty("baidu.lat", "39.9160");
        System.setProperty("baidu.lng", "116.4050");
        System.setProperty("baidu.addr", NEAR_TIANANMEN);
        // Cleared first because the list is static and outlives a test.
        Album.pictures.clear();
        // Four pictures is one more than the poster limit, which the size checks below require to
        // be three, so the album fill stops at the limit.
        for (int i = 0; i < 4; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_" + i + ".png");
            Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            // The colour differs for each picture, for example 0xFF403020 for i = 1 and 0xFFC09060
            // for i = 3, so the four files hold different bytes and the upload check can tell them
            // apart.
            b.eraseColor(0xFF000000 | (i * 0x403020));
            FileOutputStream out = new FileOutputStream(f);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Album.pictures.add(f);
        }
        // Registers Album under the "media" authority, the one MediaStore URIs use.
        Robolectric.setupContentProvider(Album.class, "media");
        AlbumHelper.getHelper().init(RuntimeEnvironment.getApplication());
        // The helper is filled from Album before any screen asks it for folders.
        AlbumHelper.getHelper().getImagesBucketList(true);

        MainActivity main = Screens.launchMain();
        Screens.login("zhangsan", "123456");
        main.findViewById(R.id.iv_publish).performClick();
        ActivityController<PublishActivities> firstCtl = Screens.next(main, PublishActivities.class);
        PublishActivities first = firstCtl.get();
        // Posters: the add cell opens the sheet, 手机相册 the album; a folder fills the free places.
        GridView posters = (GridView) first.findViewById(R.id.gv_activityPoster);
        // With no posters yet, position 0 is the add cell.
        posters.performItemClick(null, 0, 0);
        child((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手机相册").performClick();
        ImageFile album = Screens.next(first, ImageFile.class).get();
        ((GridView) album.findViewById(R.id.fileGridView)).getChildAt(0).performClick();
        assertTrue(album.isFinishing());
        assertEquals(GlobalConfig.maxPosterCount, Bimp.tempSelectBitmap.size());
        // Pausing and resuming lets the first screen show the posters the album added.
        firstCtl.pause().resume();
        // The first poster opened in the gallery and deleted there.
        posters.performItemClick(null, 0, 0);
        GalleryActivity gallery = Screens.next(first, GalleryActivity.class).get();
        gallery.findViewById(R.id.RightText_Abstract).performClick();
        // The gallery's right-hand button deleted one of the three posters.
        assertEquals(2, Bimp.tempSelectBitmap.size());

        // 手机相册 again, then Back: the album starts a publish screen again, which shows the posters so far.
        posters.performItemClick(null, 2, 0);
        child((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手机相册").performClick();
        ImageFile again = Screens.next(first, ImageFile.class).get();
        // Back from the album starts a new publish screen rather than returning to the first one,
        // and the remaining checks use that new screen.
        again.onBackPressed();
        ActivityController<PublishActivities> ctl = Screens.next(again, PublishActivities.class);
        PublishActivities publish = ctl.get();
        assertEquals(3, ((GridView) publish.findViewById(R.id.gv_activityPoster)).getAdapter().getCount()); // and the add cell

        EditText address = (EditText) publish.findViewById(R.id.et_activityAddress);
        // The address comes from the location fix set in the system properties.
        Screens.waitFor(() -> NEAR_TIANANMEN.equals(address.getText().toString()));

        // The place: drag the map's marker onto Tiananmen, then 完成.
        publish.findViewById(R.id.iv_activityAddress).performClick();
        Intent mapIntent = shadowOf(publish).getNextStartedActivityForResult().intent;
        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, mapIntent).setup().get();
        MapView mapView = (MapView) map.findViewById(R.id.mapView);
        // ppd is pixels per degree at zoom 17 with 256-pixel tiles: 256 × 131072 / 360 ≈ 93206;
        // the drag starts at the centre of the map view.
        float ppd = (float) (256 * Math.pow(2, 17) / 360), x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        // Each offset is the target minus the fix, in degrees, times ppd: longitude −0.001125
        // gives about −105 pixels in x, and latitude −0.000832 gives about +78 pixels in y,
        // because y grows downward.
        float toX = x + (float) (116.403875 - 116.4050) * ppd, toY = y - (float) (39.915168 - 39.9160) * ppd;
        Screens.drag(mapView, x, y, toX, toY); // its end runs the looper: the geocoder's answer
        map.findViewById(R.id.RightText_Abstract).performClick();
        // The map was started for a result, and its result intent carries the new place back to
        // the publish screen.
        shadowOf(publish).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("北京市东城区东长安街天安门", address.getText().toString());

        // The end time: one year on, through the wheel.
        publish.findViewById(R.id.rl_activityTime).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        WheelView year = (WheelView) wheel.findViewById(R.id.year);
        // Moving the year wheel on by one item puts the end time in the next year.
        year.setCurrentItem(year.getCurrentItem() + 1);
        wheel.findViewById(R.id.btn_pos).performClick();
        String endTime = Screens.text(publish, R.id.tv_activityTimeSelected);
        // The expected text is next year followed by month, day, hour and minute, two digits each,
        // each followed by its unit character.
        assertTrue(endTime, endTime.matches((Calendar.getInstance().get(Calendar.YEAR) + 1) + "年\\d\\d月\\d\\d日\\d\\d时\\d\\d分"));

        // A category and a join item from Activity/GetInputItemDetails.
        ViewGroup cates = (ViewGroup) publish.findViewById(R.id.gv_activityCategory);
        // Categories load from the server, so the grid stays empty until they arrive.
        Screens.waitFor(() -> cates.getChildCount() > 0);
        child(cates, "户外").performClick();
        child((ViewGroup) publish.findViewById(R.id.gv_takeinactivityneedinfo), "姓名").performClick();

        publish.findViewById(R.id.bt_pubishactivity).performClick(); // refused: no title yet
        Screens.waitForToast("活动标题是必需的");
        // The time-based suffix keeps this title apart from titles left in the store by earlier
        // runs, so the listings below can find it.
        String title = "江边摄影" + System.nanoTime() % 100000;
        Screens.type(publish, R.id.et_activityTitle, title);
        Screens.type(publish, R.id.et_activityIntroduction, "傍晚一起拍江景");
        Screens.type(publish, R.id.et_maxJoinCount, "12");
        publish.findViewById(R.id.bt_pubishactivity).performClick();
        Dialog done = ShadowDialog.getLatestDialog();
        View confirm = done.findViewById(cn.pedant.SweetAlert.R.id.confirm_button);
        // The confirm button becomes visible only once the upload is finished.
        Screens.waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        confirm.performClick();
        PublishActivitiesPreview preview = Screens.next(publish, PublishActivitiesPreview.class).get();

        Store s = StubServer.store();
        // The new activity is the last one in the store.
        Store.Activity saved = s.activities.get(s.activities.size() - 1);
        assertEquals(title, saved.title);
        assertEquals(1, saved.publisherId);
        assertEquals("北京市东城区东长安街天安门", saved.address);
        // 39.915168 is the latitude the map drag aimed at; the tolerance absorbs float rounding.
        assertEquals(39.915168, saved.latitude, 1e-6);
        assertEquals(endTime, saved.endTime);
        assertEquals(12, saved.maxJoinCount);
        assertEquals(Arrays.asList("户外"), saved.cates);
        assertEquals(Arrays.asList(1), saved.inputItemIds);
        assertEquals(2, saved.imgs.size());
        // Pictures 1 and 2 are the posters left after the gallery deleted the first one; each
        // stored image name, minus "Upload/", keys the bytes the server received.
        for (int i = 0; i < 2; i++) {
            byte[] sent = Files.readAllBytes(Album.pictures.get(i + 1).toPath());
            assertTrue(Arrays.equals(sent, s.uploads.get(saved.imgs.get(i).substring("Upload/".length()))));
        }
        WebView page = (WebView) preview.findViewById(R.id.webView);
        // The preview shows the server's preview page for the new id.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("JoinActivity/Preview?Id=" + saved.id));

        // Listed in the activities tab and in my published activities.
        main.findViewById(R.id.rb_activities).performClick();
        ViewGroup mainScreen = (ViewGroup) main.getWindow().getDecorView();
        // The activities tab loads its sub-tabs before this label can be found.
        Screens.waitFor(() -> child(mainScreen, "聚友场") != null);
        child(mainScreen, "聚友场").performClick();
        Screens.waitFor(() -> Screens.visibleTexts(main.getWindow().getDecorView()).contains(title));
        ActivitiesManger manager = Screens.userCentreEntry(main, R.id.rl_activityManager, ActivitiesManger.class);
        View published = Screens.page(manager, 0);
        Screens.waitFor(() -> Screens.visibleTexts(published).contains(title));
        // The finished publish screen is taken through pause, stop and destroy before a new one
        // opens, as leaving it would do.
        ctl.pause().stop().destroy(); // published and left
        main.findViewById(R.id.iv_publish).performClick();
        Screens.next(main, PublishActivities.class);
        assertEquals("a new publish screen starts with no posters", 0, Bimp.tempSelectBitmap.size());
    }

    /**
     * The publisher's own activity page, from my activities: its edit button hands the activity to
     * the bridge, which opens the form filled; the changed title and max count are saved on the same
     * activity, the rest as it was.
     */
    @Test
    public void publisherEditsOwnActivityFromItsPage() throws Exception {
        Store.Activity a = ActivitiesTest.newActivity("编辑", 2);
        Store s = StubServer.store();
        // The seeded activity is changed under the store's lock before any screen reads it.
        synchronized (s) {
            a.cates.add("读书");
            a.maxJoinCount = 8;
            a.endTime = "2031年01月01日18时30分";
            a.auditStatus = 0; // awaiting review: my activities opens its page
        }
        // This count shows that the edit updates the activity in place instead of adding a new
        // one.
        int stored = s.activities.size();
        MainActivity main = Screens.launchMain();
        Screens.login(s.member(a.publisherId).name, "123456");
        ActivitiesManger manager = Screens.userCentreEntry(main, R.id.rl_activityManager, ActivitiesManger.class);
        AdapterView<?> published = (AdapterView<?>) Screens.page(manager, 0).findViewById(R.id.listview);
        Screens.waitFor(() -> published.getCount() > 0);
        published.performItemClick(published.getChildAt(0), 0, 0);
        CommonWebViewActivity page = Screens.next(manager, CommonWebViewActivity.class).get();
        // The regex captures the object literal assigned to activity in the page's script, which
        // is the text the edit button passes to the bridge.
        Matcher edit = Pattern.compile("var activity=(.*?);</script><button onclick=\"jsObj.editActivity\\(JSON.stringify\\(activity\\)\\)\"")
                .matcher(ActivitiesTest.get(ActivitiesTest.loadedUrl(page)));
        assertTrue(edit.find());
        ActivitiesTest.bridge(page).editActivity(edit.group(1)); // JSON.stringify gives the same text
        PublishActivities form = Screens.next(page, PublishActivities.class).get();
        ViewGroup cates = (ViewGroup) form.findViewById(R.id.gv_activityCategory);
        Screens.waitFor(() -> cates.getChildCount() > 0);
        // The form must come filled from the activity: title, max count, address, the selected
        // category and the selected join item.
        assertEquals(Arrays.asList(a.title, "8", a.address, "读书", "手机号码"), Arrays.asList(Screens.text(form, R.id.et_activityTitle),
                Screens.text(form, R.id.et_maxJoinCount), Screens.text(form, R.id.et_activityAddress), selected(cates),
                selected((ViewGroup) form.findViewById(R.id.gv_takeinactivityneedinfo))));
        form.findViewById(R.id.rl_activityTime).performClick();
        // The hour wheel starts at 18, the hour in the seeded end time.
        assertEquals("the wheel opens at the end time", 18, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.hour)).getCurrentItem());

        Screens.type(form, R.id.et_activityTitle, "改期" + a.title);
        Screens.type(form, R.id.et_maxJoinCount, "15");
        form.findViewById(R.id.bt_pubishactivity).performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button);
        // The confirm button appears once the server has answered the save.
        Screens.waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        assertEquals(stored, s.activities.size());
        // Only the title and max count change; address, categories, join items and poster count
        // keep their seeded values.
        assertEquals(Arrays.asList("改期编辑" + a.id, 15, "地点" + a.id, Arrays.asList("读书"), Arrays.asList(2), 2),
                Arrays.asList(a.title, a.maxJoinCount, a.address, a.cates, a.inputItemIds, a.imgs.size()));
    }

    /** The texts of the buttons in group that show as selected (white on the selected label). */
    private static String selected(ViewGroup group) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView b = (TextView) group.getChildAt(i);
            // The colour must equal Color.WHITE exactly; a button in any other colour counts as
            // not selected.
            if (b.getCurrentTextColor() == Color.WHITE) {
                texts.add(b.getText().toString());
            }
        }
        // Texts are joined with commas, so one selection gives its text alone and none gives an
        // empty string.
        return String.join(",", texts);
    }

    /** The server's checks of the form (44101, 44102, 44104) come back as the screen's message; nothing is stored. */
    @Test
    public void formErrorsAreShownAndNothingIsStored() {
        MainActivity main = Screens.launchMain();
        Screens.login("zhangsan", "123456");
        main.findViewById(R.id.iv_publish).performClick();
        StubServer.down = true; // the categories fail to load: the form is still sent, with none
        // settled waits until the failed category load has been handled before the server comes
        // back up.
        PublishActivities publish = MainScreenTest.settled(Screens.next(main, PublishActivities.class).get());
        StubServer.down = false;
        // The store size is kept to show that none of the refused forms was stored.
        int stored = StubServer.store().activities.size();
        // 31 copies of one character, one over the 30-character limit named in the expected
        // message.
        String longTitle = new String(new char[31]).replace('\0', '江');
        // Each case holds a title, a content and the expected toast; the second case's content is
        // a single space, which is expected to be refused just like an empty one.
        String[][] cases = {{"", "傍晚拍江景", "活动标题是必需的"}, {"江边摄影", " ", "活动内容是必需的"},
                {longTitle, "傍晚拍江景", "活动标题长度不能超过30个字"}};
        for (String[] c : cases) {
            // Both fields are typed for every case, so text from one case does not carry into the
            // next.
            Screens.type(publish, R.id.et_activityTitle, c[0]);
            Screens.type(publish, R.id.et_activityIntroduction, c[1]);
            publish.findViewById(R.id.bt_pubishactivity).performClick();
            Screens.waitForToast(c[2]);
        }
        assertEquals(stored, StubServer.store().activities.size());
    }

    /** The child view of group showing text. */
    private static View child(ViewGroup group, String text) {
        // Searches depth first in child order; the first TextView whose text equals text is
        // returned, and null means there is no match anywhere below group.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
            // A nested group with a match is searched a second time to get the view to return.
            if (v instanceof ViewGroup && child((ViewGroup) v, text) != null) {
                return child((ViewGroup) v, text);
            }
        }
        return null;
    }
}
