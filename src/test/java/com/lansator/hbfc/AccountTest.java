/*
 * Robolectric tests that drive the login, QQ login and registration screens through the Screens
 * helpers against a stub server. They then check the signed-in member in GlobalData.curUser and
 * the records in StubServer.store(). Static state is reset before and after each test, so one
 * test's login cannot leak into the next. Several tests call Screens.launchMain again to check
 * that a later start signs the member back in automatically. New user names and open ids are built
 * from System.nanoTime, so each run uses a fresh value.
 */
package com.lansator.hbfc;

import static com.lansator.hbfc.Screens.next;
import static com.lansator.hbfc.Screens.tap;
import static com.lansator.hbfc.Screens.text;
import static com.lansator.hbfc.Screens.type;
import static com.lansator.hbfc.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.usercenter.LoginActivity;
import com.lansator.hbfc.activity.usercenter.RegisterAcitivty;
import com.lansator.hbfc.activity.usercenter.UserCenterActivity;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.MD5;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;
import stubserver.StubServer;

/** Job 10: login, third-party login, register and the automatic login on a later start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The same method runs both before and after every test.
     */
    @Before
    @After
    public void reset() {
        Screens.resetStatics();
    }

    /**
     * Reads the inline error set on an EditText, or null if there is none, so the test can compare
     * it with string resources.
     */
    static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * Linear search of the stub store's members by login name; returns null when none matches.
     */
    static Store.Member member(String name) {
        for (Store.Member m : StubServer.store().members) {
            if (name.equals(m.name)) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void loginFromUserCentreShowsMemberAndRemembersName() {
        MainActivity main = Screens.launchMain();
        tap(main.findViewById(R.id.tv_mine));
        ActivityController<UserCenterActivity> uc = next(main, UserCenterActivity.class);
        TextView name = (TextView) uc.get().findViewById(R.id.tv_name);
        // Before login, the name field shows the not-logged-in prompt.
        assertEquals(main.getString(R.string.nologintip), name.getText().toString());
        tap(uc.get().findViewById(R.id.iv_avatar));
        final LoginActivity login = next(uc.get(), LoginActivity.class).get();
        type(login, R.id.et_username, "zhangsan");
        type(login, R.id.et_passwd, "123456");
        tap(login.findViewById(R.id.bt_login));
        // Login completes asynchronously, so the test waits until a member is set and the login
        // screen is finishing.
        Screens.waitFor(() -> GlobalData.curUser != null && login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Store.Member m = member("zhangsan");
        assertEquals(m.id, GlobalData.curUser.getMemberId());
        assertEquals(m.cer, GlobalData.curUser.getCer());
        // Pausing and resuming the user centre makes its resume path show the logged-in member's
        // nickname and score.
        uc.pause().resume();
        assertEquals(m.nickName, name.getText().toString());
        assertEquals(main.getString(R.string.score) + m.score, text(uc.get(), R.id.tv_score));
        // A fresh login screen is pre-filled with the last user name, which shows that the name
        // was remembered.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", text(again, R.id.et_username));
    }

    @Test
    public void loginChecksEmptyFieldsAndWrongPassword() {
        Screens.resetStatics();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.bt_login));
        // The checks run in order: an empty user name is reported first, then an empty password
        // after the name is filled.
        assertEquals(login.getString(R.string.loginusernull), error(login, R.id.et_username));
        type(login, R.id.et_username, "zhangsan");
        tap(login.findViewById(R.id.bt_login));
        assertEquals(login.getString(R.string.loginpwdnull), error(login, R.id.et_passwd));
        type(login, R.id.et_passwd, "654321");
        tap(login.findViewById(R.id.bt_login));
        // The wrong password reaches the server, which rejects it; a toast appears, nobody is
        // logged in, and the screen stays open.
        waitForToast("用户名或密码不正确");
        assertNull(GlobalData.curUser);
        assertFalse(login.isFinishing());
    }

    @Test
    public void thirdLoginMakesMemberOnFirstUseAndLogsInAgainOnLaterStart() {
        // The open id varies by run: nanoTime modulo 1e9 with a q prefix.
        String openId = "q" + System.nanoTime() % 1000000000L;
        // These properties supply the third-party user id and name; the finally block clears them
        // so later tests do not inherit them.
        System.setProperty("sharesdk.userId", openId);
        System.setProperty("sharesdk.userName", "小Q" + openId);
        try {
            Screens.launchMain();
            final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            tap(login.findViewById(R.id.tv_qq));
            Screens.waitFor(() -> GlobalData.curUser != null && login.isFinishing());
            // The store names third-party members by the QQ_ prefix plus the open id.
            Store.Member m = member("QQ_" + openId);
            assertEquals(openId, m.openId);
            assertEquals("QQ", m.authType);
            assertEquals("小Q" + openId, m.nickName);
            assertEquals(m.id, GlobalData.curUser.getMemberId());

            // The member count before relaunch; an unchanged count afterwards shows the automatic
            // login reused the member instead of creating one.
            int members = StubServer.store().members.size();
            MainActivity main = Screens.launchMain();
            Screens.waitFor(() -> GlobalData.curUser != null);
            assertEquals(m.id, GlobalData.curUser.getMemberId());
            assertEquals(members, StubServer.store().members.size());

            tap(main.findViewById(R.id.tv_mine));
            tap(next(main, UserCenterActivity.class).get().findViewById(R.id.bt_logout));
            // Confirms the logout dialog with its positive button.
            UserCenterTest.clickDialog(R.string.loginoutdialog_title, R.id.btn_pos);
            // settled lets the main screen finish its start-up work before the test checks that
            // nobody is logged in.
            MainScreenTest.settled(Screens.launchMain());
            assertNull("after logout a later start logs nobody in", GlobalData.curUser);
            LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
            tap(again.findViewById(R.id.tv_qq)); // the platform is authorised already
            Screens.waitFor(() -> GlobalData.curUser != null && again.isFinishing());
            MainScreenTest.settled(Screens.launchMain());
            assertEquals("the repeated login is remembered", m.id, GlobalData.curUser.getMemberId());
        } finally {
            System.clearProperty("sharesdk.userId");
            System.clearProperty("sharesdk.userName");
        }
    }

    @Test
    public void registerFromLoginThenLaterStartLogsIn() throws Exception {
        Screens.launchMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_register));
        final RegisterAcitivty reg = next(login, RegisterAcitivty.class).get();
        // User name of r plus nanoTime modulo 1e8, so each run registers a new member.
        String name = "r" + System.nanoTime() % 100000000L;
        type(reg, R.id.et_username, name);
        type(reg, R.id.et_passwd, "secret1");
        type(reg, R.id.et_passwd2, "secret1");
        type(reg, R.id.et_nickname, "新人" + name);
        type(reg, R.id.et_phone, "13712345678");
        tap(reg.findViewById(R.id.bt_register));
        Screens.waitFor(() -> GlobalData.curUser != null && reg.isFinishing());
        Store.Member m = member(name);
        // The stored password equals MD5.getPWD of the plain text, not the plain text itself.
        assertEquals(MD5.getPWD("secret1"), m.pwd);
        assertEquals("新人" + name, m.nickName);
        assertEquals("13712345678", m.mobile);

        Screens.launchMain();
        Screens.waitFor(() -> GlobalData.curUser != null);
        assertEquals(name, GlobalData.curUser.getMemberName());
        assertEquals(m.id, GlobalData.curUser.getMemberId());
    }

    @Test
    public void registerChecksFieldsAndServerRules() {
        Screens.resetStatics();
        RegisterAcitivty reg = Robolectric.buildActivity(RegisterAcitivty.class).setup().get();
        // Every field starts with an error. Each tap fixes one of them, which shows the order of
        // the checks: password confirmation, then phone, then the server's rules on the name.
        type(reg, R.id.et_username, "abc");
        type(reg, R.id.et_passwd, "secret1");
        type(reg, R.id.et_passwd2, "secret2");
        type(reg, R.id.et_nickname, "短名");
        type(reg, R.id.et_phone, "12345");
        tap(reg.findViewById(R.id.bt_register));
        assertEquals(reg.getString(R.string.registerpwdconfirm), error(reg, R.id.et_passwd2));
        type(reg, R.id.et_passwd2, "secret1");
        tap(reg.findViewById(R.id.bt_register));
        assertEquals(reg.getString(R.string.registermobile), error(reg, R.id.et_phone));
        type(reg, R.id.et_phone, "13712345678");
        int members = StubServer.store().members.size();
        tap(reg.findViewById(R.id.bt_register));
        // The local checks now pass, so the three-letter name reaches the server, which requires 5
        // to 20 characters.
        waitForToast("用户名长度格式不正确，请输入5~20位字符");
        type(reg, R.id.et_username, "zhangsan");
        tap(reg.findViewById(R.id.bt_register));
        // A valid but already taken name is rejected by the server.
        waitForToast("用户名已存在");
        // Neither rejected attempt added a member or logged anyone in.
        assertEquals(members, StubServer.store().members.size());
        assertNull(GlobalData.curUser);
    }
}
