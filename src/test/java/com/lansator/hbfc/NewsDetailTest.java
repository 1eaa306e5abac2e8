/*
 * Robolectric test of the news detail screen against the stub server, from opening it out of the
 * news list through praise, replies, related news, share, the WebView bridge, full-screen video
 * and paged comments. Robolectric's WebView does not load pages, so open builds the screen and
 * then calls its WebViewClient's onPageStarted and onPageFinished itself, which lets the screen's
 * own page handling run. Counts are read from the store before each action and compared
 * afterwards, so the checks hold for whatever the seed contains. The static page size and the
 * server-down flag are restored in a finally block.
 */
package com.lansator.hbfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.news.ImageActivity;
import com.lansator.hbfc.activity.news.NewsDetailActivity;
import com.lansator.hbfc.activity.usercenter.LoginActivity;
import com.lansator.hbfc.core.ExeHtml;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.model.NewsDataItem;
import com.lansator.hbfc.utils.FileUtils;

import com.lansator.hbfc.core.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;
import stubserver.StubServer;
import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /** Job 5: a list item opens its detail: body, counts, login from the praise prompt, a reply, praise then tread, related news, share, image viewer, a page's token login. */
    @Test
    public void detailShowsBodyCommentsRelatedNewsAndActs() throws Exception {
        MainActivity main = Screens.launchMain();
        Store s = StubServer.store();
        ListView list = (ListView) NewsTest.tab(main, 1).getView().findViewById(R.id.listview);
        Screens.waitFor(() -> list.getCount() > 2);
        int position = 1;
        // The scan starts after position 0 and walks forward until it reaches the row for news 1;
        // if that news were absent, it would run past the end of the list.
        while (((NewsDataItem) list.getItemAtPosition(position)).getId() != 1) {
            position++; // news 1 has comments in the seed
        }
        NewsTest.click(list, position);
        Intent intent = Screens.started(main, NewsDetailActivity.class);
        Store.News news = s.news(1);
        // These counts are read before the screen opens; each open adds one view, so the first
        // open expects views + 1 and the reopen expects views + 2.
        int views = news.viewCount, praises = s.praisesOf("praise", 1).size(), treads = s.praisesOf("tread", 1).size();
        NewsDetailActivity detail = open(intent);
        WebView web = (WebView) detail.findViewById(R.id.webView);
        assertEquals(StubServer.BASE + "News/Details/1", shadowOf(web).getLastLoadedUrl());
        Screens.waitFor(() -> Screens.text(detail, R.id.view_count).equals(String.valueOf(views + 1)));

        detail.findViewById(R.id.ll_praise).performClick(); // logged out: the login prompt
        // The prompt is dismissed rather than confirmed and the login is done directly, which
        // keeps the detail screen on top.
        Screens.dialogShowing(main.getString(R.string.logindialog_msg)).dismiss();
        Screens.login("zhangsan", "123456");
        ListView comments = (ListView) detail.findViewById(R.id.lv_hot_comments);
        Screens.waitFor(() -> Screens.row(comments, "期待早日落实！") != null);
        Screens.row(comments, "期待早日落实！").findViewById(R.id.tv_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both the hint and the shown reply name the author of comment 1, looked up in the store.
        String nick = s.member(s.comment(1).memberId).nickName;
        EditText content = (EditText) dialog.findViewById(R.id.et_content);
        assertEquals("回复 " + nick + ":", content.getHint().toString());
        content.setText("附议，盼早日开工");
        dialog.findViewById(R.id.bt_submit).performClick();
        // A reply shows as its own text, then "//@", the cited author's nick, a colon and the
        // cited text.
        Screens.waitFor(() -> Screens.row(comments, "附议，盼早日开工//@" + nick + ":期待早日落实！") != null);
        Store.Comment stored = s.comments.get(s.comments.size() - 1);
        assertEquals(1, stored.citeId);
        assertEquals("the comment is the logged-in member's", GlobalData.curUser.getNickName(), s.member(stored.memberId).nickName);
        assertEquals(1, stored.targetId);

        detail.findViewById(R.id.ll_praise).performClick();
        Screens.waitFor(() -> s.praisesOf("praise", 1).size() == praises + 1);
        assertEquals(String.valueOf(praises + 1), Screens.text(detail, R.id.tv_praise_count));
        detail.findViewById(R.id.ll_tread).performClick();
        // A tread after a praise is refused on the screen with the already-praised toast.
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        // A freshly built screen has no memory of the click above, so the same toast here shows
        // that the praised status came back from the server.
        NewsDetailActivity again = open(intent); // the server's status: praised before
        Screens.waitFor(() -> Screens.text(again, R.id.view_count).equals(String.valueOf(views + 2)));
        ShadowToast.reset();
        again.findViewById(R.id.ll_tread).performClick();
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        // The refused tread leaves the store's tread count as it was.
        assertEquals(treads, s.praisesOf("tread", 1).size());


        ListView related = (ListView) detail.findViewById(R.id.lv_related_readings);
        List<String> sameCate = new ArrayList<String>();
        // The related list is expected to hold the other news items of the same category.
        for (Store.News n : s.news) {
            if (n.cateId == news.cateId && n.id != 1) {
                sameCate.add(n.date + n.title);
            }
        }
        // Each string starts with its date, so reverse order puts the newest first; substring(16)
        // then drops a date of the form yyyy-MM-dd HH:mm (16 characters), leaving the title.
        Collections.sort(sameCate, Collections.reverseOrder());
        assertEquals(sameCate.get(0).substring(16), ((TextView) related.getChildAt(1)).getText().toString());
        // Child 1 is the first related row the list shows.
        related.getChildAt(1).performClick();
        Intent next = Screens.started(detail, NewsDetailActivity.class);
        assertEquals(sameCate.get(0).substring(16), s.news(next.getIntExtra("newsId", 0)).title);
        open(next); // the related news' screen opened over this one

        detail.findViewById(R.id.rl_share).performClick();
        // Sharing first copies the launcher icon into the image folder, and a non-empty file
        // proves the copy happened.
        assertTrue(new File(FileUtils.PATH_IMGCOPY, "ic_launcher.png").length() > 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The first ShareSDK log line carries both the share's URL and its title.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains(StubServer.BASE + "News/Details/1"));
        assertTrue("this screen's own title", ShadowLog.getLogsForTag("ShareSDK").get(0).msg.contains("text=" + news.title));

        // A true result from shouldOverrideUrlLoading means the screen handles the link itself,
        // here by starting an activity with the URL as its data.
        assertTrue("a link to another site opens in the browser, without jsObj",
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example.org/source.html"));
        assertEquals("http://news.example.org/source.html", shadowOf(detail).getNextStartedActivity().getDataString());

        // the body page: a tap on its image calls the page's bridge jsObj.openimg(src)
        InputStream body = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
        // Scanner with the \A delimiter returns the whole stream as one token; the pattern
        // captures the src of the first img whose onclick calls jsObj.openimg.
        Matcher img = Pattern.compile("<img src=\"([^\"]+)\"[^>]*onclick=\"jsObj.openimg").matcher(new Scanner(body, "UTF-8").useDelimiter("\\A").next());
        assertTrue(img.find());
        ((ExeHtml) shadowOf(web).getJavascriptInterface("jsObj")).openimg(img.group(1));
        Intent image = Screens.started(detail, ImageActivity.class);
        assertEquals(img.group(1), image.getStringExtra("image_url"));
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, image).setup().get();
        PhotoView photo = (PhotoView) viewer.findViewById(R.id.iv_photo);
        // The viewer loads the image in the background, so the check waits for a drawable.
        Screens.waitFor(() -> photo.getDrawable() != null);

        // a page that asks for the token: the login's result reloads the body with the member's cer
        ((ExeHtml) shadowOf(web).getJavascriptInterface("jsObj")).getToken();
        Screens.dialogShowing(main.getString(R.string.logindialog_msg)).findViewById(R.id.btn_pos).performClick();
        // The login was started for a result, and handing its result code and intent back to the
        // detail screen is what triggers the reload of the body.
        Intent forToken = shadowOf(detail).getNextStartedActivityForResult().intent;
        LoginActivity login = Screens.login("lisi01", "abcdef");
        shadowOf(detail).receiveResult(forToken, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The reloaded URL ends with the cer of the member who has just logged in.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&cer=" + GlobalData.curUser.getCryptoCer()));

        // a video's full screen, left and entered again, holds only the new video
        FrameLayout full = (FrameLayout) detail.findViewById(R.id.customfullView);
        // Two show-and-hide rounds come before the last show; a single child in the frame means
        // each hide removed its view.
        for (int i = 0; i < 2; i++) {
            shadowOf(web).getWebChromeClient().onShowCustomView(new View(detail), () -> { });
            shadowOf(web).getWebChromeClient().onHideCustomView();
        }
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(detail), () -> { });
        assertEquals(1, full.getChildCount());

        // comments a page at a time (3 here): the bottom reached twice before an answer asks once; a failed page comes again
        int pageSize = GlobalConfig.pageSize;
        GlobalConfig.pageSize = 1;
        try {
            // A fresh screen with one comment per page, settled so that its first page is in
            // before any scrolling.
            NewsDetailActivity paged = MainScreenTest.settled(open(intent));
            ListView pagedComments = (ListView) paged.findViewById(R.id.lv_hot_comments);
            paged.scrollBottom();
            paged.scrollBottom();
            MainScreenTest.settled(paged);
            // This bottom reach fails because the server is down; the next reach, with the server
            // back up, must ask for that same page again.
            StubServer.down = true;
            paged.scrollBottom();
            MainScreenTest.settled(paged);
            StubServer.down = false;
            paged.scrollBottom();
            MainScreenTest.settled(paged);
            // The list must end up with exactly as many comments as the store's commentsOf(0, 1)
            // returns, with no page lost or repeated.
            assertEquals(s.commentsOf(0, 1).size(), ActivitiesTest.comments(pagedComments).size());
        } finally {
            GlobalConfig.pageSize = pageSize;
            // The flag is also cleared here, so a failing assertion while the server is down
            // cannot leave it down.
            StubServer.down = false;
        }
    }

    /** Opens a detail screen and lets its body page finish loading in the WebView. */
    static NewsDetailActivity open(Intent intent) {
        // setup runs create, start, resume and the first layout, so the WebView has already been
        // given its URL when the callbacks below are called.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        WebView web = (WebView) detail.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Both callbacks report the last loaded URL, as a real page load would.
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return detail;
    }
}
