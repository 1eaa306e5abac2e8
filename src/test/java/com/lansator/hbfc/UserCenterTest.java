/*
 * Drives the user-centre screens end to end in Robolectric against the stub server. Each test
 * launches MainActivity through Screens and, if a name is given, logs in. It then opens the user
 * centre from the mine tab and taps through to the child screens, collecting each started activity
 * with next or started. Results are checked on screen and in the stub's Store. The server handlers
 * change the Store's member objects in place, so a member fetched before a request shows the
 * change once the request is done. Dialogs are found by their title text, and static state is
 * reset around every test.
 */
package com.lansator.hbfc;

import static com.lansator.hbfc.AccountTest.error;
import static com.lansator.hbfc.AccountTest.member;
import static com.lansator.hbfc.Screens.next;
import static com.lansator.hbfc.Screens.started;
import static com.lansator.hbfc.Screens.tap;
import static com.lansator.hbfc.Screens.text;
import static com.lansator.hbfc.Screens.type;
import static com.lansator.hbfc.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.usercenter.AboutUsActvity;
import com.lansator.hbfc.activity.usercenter.ActivitiesManger;
import com.lansator.hbfc.activity.usercenter.ChangeUserAvatarActivity;
import com.lansator.hbfc.activity.usercenter.ChangeUserInfo;
import com.lansator.hbfc.activity.usercenter.FeedbackActivity;
import com.lansator.hbfc.activity.usercenter.LoginActivity;
import com.lansator.hbfc.activity.usercenter.RedeemActivity;
import com.lansator.hbfc.activity.usercenter.UserCenterActivity;
import com.lansator.hbfc.activity.usercenter.UserSetingActivity;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.MySharePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** Jobs 11 to 13: user centre, profile and avatar, settings, feedback and about. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Runs both before and after each test, so static state cleared by Screens.resetStatics
     * neither leaks in from an earlier test nor out to a later one.
     */
    @Before
    @After
    public void reset() throws Exception {
        Screens.resetStatics();
    }

    /** Launches the app, logs in (when name is given) and opens the user centre from MainActivity. */
    static ActivityController<UserCenterActivity> userCentre(String name) {
        MainActivity main = Screens.launchMain();
        // A null name leaves the app logged out, which entriesOpenTheirScreens relies on to reach
        // the login prompt.
        if (name != null) {
            // Every login here uses the same fixed password.
            Screens.login(name, "123456");
        }
        tap(main.findViewById(R.id.tv_mine));
        // Returns the controller of the UserCenterActivity that the tap started from MainActivity.
        return next(main, UserCenterActivity.class);
    }

    /** The dialogs shown with that title, oldest first (the start's version dialog may come in between). */
    static List<Dialog> dialogs(int titleId) {
        List<Dialog> out = new ArrayList<Dialog>();
        // ShadowDialog keeps every dialog shown so far, dismissed or not, so matching is done on
        // the title text. Dialogs without a txt_title view are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) d.findViewById(R.id.txt_title);
            if (title != null && title.getText().toString().equals(d.getContext().getString(titleId))) {
                out.add(d);
            }
        }
        return out;
    }

    static void clickDialog(int titleId, int buttonId) {
        List<Dialog> l = dialogs(titleId);
        // Clicks the newest matching dialog. If no dialog matches, get(-1) throws
        // IndexOutOfBoundsException.
        l.get(l.size() - 1).findViewById(buttonId).performClick();
    }

    @Test
    public void signInOnceADayThenLogout() {
        Store.Member withAvatar = Screens.newMember();
        // Gives the member a non-default avatar, so the check after logout can show that it falls
        // back to defaultavatar.
        withAvatar.headImg = "head_10003";
        String name = withAvatar.name;
        ActivityController<UserCenterActivity> uc = userCentre(name);
        UserCenterActivity u = uc.get();
        Store.Member m = member(name);
        TextView score = (TextView) u.findViewById(R.id.tv_score);
        assertEquals(m.nickName, text(u, R.id.tv_name));
        // The score label is the string resource followed by the number, and a new member starts
        // at 0.
        assertEquals(u.getString(R.string.score) + 0, score.getText().toString());
        tap(u.findViewById(R.id.tv_signin));
        // In the stub's SignIn, a member with no sign-in yesterday gets streak 1, so min(1, 3) *
        // 10 = 10 points.
        waitForToast("今日签到获得10个积分");
        assertEquals(10, m.score);
        assertEquals(u.getString(R.string.score) + 10, score.getText().toString());
        tap(u.findViewById(R.id.tv_signin));
        // A second sign-in on the same day hits SIGN_IN_DONE in the stub, and the score stays at
        // 10.
        waitForToast("您今天已经签到过了");
        assertEquals(10, m.score);

        tap(u.findViewById(R.id.bt_logout));
        // Confirms the logout dialog with its positive button.
        clickDialog(R.string.loginoutdialog_title, R.id.btn_pos);
        assertNull(GlobalData.curUser);
        // The default "x" tells a removed key apart from a stored empty string. The assertion
        // requires the password to be kept as "".
        assertEquals("", MySharePreferences.getInstance(u).getMySharePreference("passWd", "x"));
        assertEquals(u.getString(R.string.nologintip), text(u, R.id.tv_name));
        assertEquals(View.GONE, u.findViewById(R.id.bt_logout).getVisibility());
        assertEquals(View.GONE, score.getVisibility());
        ImageView avatar = (ImageView) u.findViewById(R.id.iv_avatar);
        // After logout the avatar view must hold the default drawable, not head_10003.
        assertEquals("the default avatar", R.drawable.defaultavatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        UserCenterActivity u = userCentre(null).get();
        tap(u.findViewById(R.id.rl_memberInfo));
        // When logged out, tapping the member row shows the login dialog, and its positive button
        // starts LoginActivity.
        clickDialog(R.string.logindialog_title, R.id.btn_pos);
        Intent toLogin = started(u, LoginActivity.class);
        // Logs in directly, then hands RESULT_OK back to the user centre as if LoginActivity had
        // finished. After that result the user centre opens ChangeUserInfo.
        Screens.login("zhangsan", "123456");
        shadowOf(u).receiveResult(toLogin, Activity.RESULT_OK, null);
        started(u, ChangeUserInfo.class);

        tap(u.findViewById(R.id.rl_activityManager));
        started(u, ActivitiesManger.class);
        tap(u.findViewById(R.id.rl_redeem));
        started(u, RedeemActivity.class);
        tap(u.findViewById(R.id.iv_avatar));
        started(u, ChangeUserAvatarActivity.class);
        tap(u.findViewById(R.id.rl_settiings));
        // Settings is collected as a controller because its own entries, feedback and about, are
        // tapped next.
        UserSetingActivity set = next(u, UserSetingActivity.class).get();
        tap(set.findViewById(R.id.rl_feedback));
        started(set, FeedbackActivity.class);
        tap(set.findViewById(R.id.rl_aboutus));
        AboutUsActvity about = next(set, AboutUsActvity.class).get();
        assertTrue(Screens.visibleTexts(about.getWindow().getDecorView()).contains("电话：010-55500100"));
        tap(about.findViewById(R.id.tv_aboutus_phone));
        assertEquals("tel:010\u201355500100", shadowOf(about).getNextStartedActivity().getData().toString());
        // The call needs CALL_PHONE requested in the app's manifest.
        assertTrue("a device lets the call through", Arrays.asList(about.getPackageManager().getPackageInfo(about.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(android.Manifest.permission.CALL_PHONE));
    }

    @Test
    public void profileAndAvatarAreSavedAndShown() {
        // A fresh member per test keeps names, nicknames and mobiles from clashing with other
        // tests.
        String name = Screens.newMember().name;
        ActivityController<UserCenterActivity> uc = userCentre(name);
        tap(uc.get().findViewById(R.id.rl_memberInfo));
        final ChangeUserInfo info = next(uc.get(), ChangeUserInfo.class).get();
        assertEquals(name, text(info, R.id.tv_username));
        // For a non-negative nanoTime, 10000000 plus a remainder below 90000000 stays eight
        // digits. "136" plus those digits gives 11 digits starting with 1, which passes the stub's
        // 1\d{10} check and is unlikely to hit 41304 (number taken).
        String mobile = "136" + (10000000 + System.nanoTime() % 90000000L);
        type(info, R.id.et_nickname, "新" + name);
        type(info, R.id.et_phone, mobile);
        type(info, R.id.et_address, "中山路9号");
        tap(info.findViewById(R.id.bt_save));
        // Saving waits on the server answer, so the test polls until the profile screen finishes.
        Screens.waitFor(info::isFinishing);
        Store.Member m = member(name);
        assertEquals("新" + name, m.nickName);
        assertEquals(mobile, m.mobile);
        assertEquals("中山路9号", m.address);
        // Pausing and resuming the user centre makes it show the newly saved nickname.
        uc.pause().resume();
        assertEquals("新" + name, text(uc.get(), R.id.tv_name));
        tap(uc.get().findViewById(R.id.rl_memberInfo));
        // Reopening the profile shows that the address was saved and is loaded back.
        assertEquals("the profile shows the saved address", "中山路9号", text(next(uc.get(), ChangeUserInfo.class).get(), R.id.et_address));

        tap(uc.get().findViewById(R.id.iv_avatar));
        final ChangeUserAvatarActivity av = next(uc.get(), ChangeUserAvatarActivity.class).get();
        ViewPager sir = (ViewPager) av.findViewById(R.id.sirpager);
        // Three pages of sir avatars. The first page's grid must lay out all six cells inside the
        // pager's height.
        assertEquals(3, sir.getAdapter().getCount());
        GridView firstPage = (GridView) sir.getChildAt(0);
        assertTrue("both rows of avatars show whole", firstPage.getChildCount() == 6 && firstPage.getChildAt(5).getBottom() <= sir.getHeight());
        // There is a single baby page, and its page indicator is hidden.
        assertEquals(1, ((ViewPager) av.findViewById(R.id.babypager)).getAdapter().getCount());
        assertEquals(View.GONE, av.findViewById(R.id.babypageindicator).getVisibility());
        sir.setCurrentItem(1);
        // Idling the main looper lets the pager lay out the page it just switched to.
        shadowOf(Looper.getMainLooper()).idle();
        GridView page = null;
        // The pager's child order need not match page order, so the second page is found by its
        // first item, sirList index 6 (six avatars per page).
        for (int i = 0; i < sir.getChildCount(); i++) {
            GridView g = (GridView) sir.getChildAt(i);
            if (GlobalData.sirList.get(6).equals(g.getAdapter().getItem(0))) {
                page = g;
            }
        }
        // Position 2 on that page is sirList index 8, which the assertion below expects to be
        // saved as head_10009.
        page.performItemClick(null, 2, 0);
        tap(av.findViewById(R.id.bt_saveavatar));
        Screens.waitFor(av::isFinishing);
        // The value is a plain name, not an Upload URL. So the stub's UploadHeadImg took the img
        // field rather than a file.
        assertEquals("head_10009", m.headImg);
        uc.pause().resume();
        ImageView avatar = (ImageView) uc.get().findViewById(R.id.iv_avatar);
        assertEquals(R.drawable.head_10009, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void profileRulesAndAvatarChoiceAreChecked() {
        String name = Screens.newMember().name;
        ActivityController<UserCenterActivity> uc = userCentre(name);
        tap(uc.get().findViewById(R.id.rl_memberInfo));
        ChangeUserInfo info = next(uc.get(), ChangeUserInfo.class).get();
        // The stub only rejects an empty nickname, and " " is not empty. This field error must
        // therefore come from the app's own check before any request is sent.
        type(info, R.id.et_nickname, " ");
        tap(info.findViewById(R.id.bt_save));
        assertEquals(info.getString(R.string.registernickname), error(info, R.id.et_nickname));
        Store.Member lisi = member("lisi01");
        // lisi01's nickname is taken, so the stub answers 41303 and the app shows it as a toast.
        type(info, R.id.et_nickname, lisi.nickName);
        tap(info.findViewById(R.id.bt_save));
        waitForToast("此用户昵称已被使用");
        // With a free nickname, only the mobile clash with lisi01 is left, so the stub answers
        // 41304.
        type(info, R.id.et_nickname, "又" + name);
        type(info, R.id.et_phone, lisi.mobile);
        tap(info.findViewById(R.id.bt_save));
        waitForToast("此手机号码已被使用");
        type(info, R.id.et_phone, "12345");
        tap(info.findViewById(R.id.bt_save));
        // "12345" is rejected as a field error on the phone box, and the screen stays open.
        assertEquals(info.getString(R.string.registermobile), error(info, R.id.et_phone));
        assertFalse(info.isFinishing());
        // None of the attempts saved, so the nickname keeps the value it was created with.
        assertEquals("昵称" + name, member(name).nickName);

        tap(uc.get().findViewById(R.id.iv_avatar));
        ChangeUserAvatarActivity av = next(uc.get(), ChangeUserAvatarActivity.class).get();
        tap(av.findViewById(R.id.bt_saveavatar));
        // Saving with no avatar chosen only shows a toast, and a new member's headImg stays null.
        waitForToast("亲，请选择您的头像");
        assertNull(member(name).headImg);
    }

    @Test
    public void settingsChecksVersionAndSendsFeedback() {
        UserCenterActivity u = userCentre("zhangsan").get();
        tap(u.findViewById(R.id.rl_settiings));
        UserSetingActivity set = next(u, UserSetingActivity.class).get();
        // The app's start has already shown one version dialog. Waiting for it first makes a count
        // of 2 mean the dialog from the settings check.
        Screens.waitFor(() -> dialogs(R.string.versionupdate_title).size() == 1); // the start's own check
        tap(set.findViewById(R.id.rl_versionUpdate));
        Screens.waitFor(() -> dialogs(R.string.versionupdate_title).size() == 2);
        // The last stored version is taken as the one the stub's newer() comparison picks as
        // highest.
        Store.Version latest = StubServer.store().versions.get(StubServer.store().versions.size() - 1);
        assertEquals(latest.content, ((TextView) dialogs(R.string.versionupdate_title).get(1).findViewById(R.id.txt_msg)).getText().toString());
        clickDialog(R.string.versionupdate_title, R.id.btn_pos);
        // The positive button opens the Details URL that CheckVersionUpdate returned for that
        // version.
        assertEquals(StubServer.BASE + "ClientVersion/Details/" + latest.version,
                shadowOf(set).getNextStartedActivity().getData().toString());

        tap(set.findViewById(R.id.rl_feedback));
        FeedbackActivity fb = next(set, FeedbackActivity.class).get();
        tap(fb.findViewById(R.id.bt_type));
        // The type menu is a popup window, and its list is read from the latest popup the
        // application showed.
        ListView menu = (ListView) shadowOf(fb.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_menulist);
        // Position 2 of the menu is the item labelled 建议.
        menu.performItemClick(null, 2, 2);
        assertEquals("建议", text(fb, R.id.bt_type));
        tap(fb.findViewById(R.id.bt_submit));
        // An empty message is stopped with a field error, and nothing is posted.
        assertEquals("输入内容不能为空", error(fb, R.id.et_message));
        // The size before submitting is the index of the new entry, since the stub appends
        // feedback in order.
        int count = StubServer.store().feedbacks.size();
        // nanoTime makes the content unique to this run.
        String text = "希望增加夜间模式" + System.nanoTime();
        type(fb, R.id.et_message, text);
        type(fb, R.id.et_number, "13800000001");
        tap(fb.findViewById(R.id.bt_submit));
        waitForToast("谢谢您的反馈，提交成功");
        assertEquals(count + 1, StubServer.store().feedbacks.size());
        Map<String, String> saved = StubServer.store().feedbacks.get(count);
        assertEquals("建议", saved.get("Type"));
        assertEquals(text, saved.get("Content"));
        assertEquals("13800000001", saved.get("Mobile"));
        // The stub stores MemberId as the string form of the member id.
        assertEquals(String.valueOf(member("zhangsan").id), saved.get("MemberId"));
    }
}
