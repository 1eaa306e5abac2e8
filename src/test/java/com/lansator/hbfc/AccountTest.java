package com.lansator.hbfc;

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
import com.lansator.hbfc.core.MySharePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** Job 10: login, third-party login, register and the automatic login on a later start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The saved account lives in a static of MySharePreferences: each test starts with none. */
    @Before
    @After
    public void forgetSavedAccount() {
        MySharePreferences.instance = null;
    }

    /** The screen that from started last, built from its intent. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    static void waitForToast(final String text) {
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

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
        main.findViewById(R.id.tv_mine).performClick();
        ActivityController<UserCenterActivity> uc = next(main, UserCenterActivity.class);
        TextView name = (TextView) uc.get().findViewById(R.id.tv_name);
        assertEquals(main.getString(R.string.nologintip), name.getText().toString());
        uc.get().findViewById(R.id.iv_avatar).performClick();
        final LoginActivity login = next(uc.get(), LoginActivity.class).get();
        type(login, R.id.et_username, "zhangsan");
        type(login, R.id.et_passwd, "123456");
        login.findViewById(R.id.bt_login).performClick();
        Screens.waitFor(() -> GlobalData.curUser != null && login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Store.Member m = member("zhangsan");
        assertEquals(m.id, GlobalData.curUser.getMemberId());
        assertEquals(m.cer, GlobalData.curUser.getCer());
        uc.pause().resume();
        assertEquals(m.nickName, name.getText().toString());
        assertEquals(main.getString(R.string.score) + m.score,
                ((TextView) uc.get().findViewById(R.id.tv_score)).getText().toString());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void loginChecksEmptyFieldsAndWrongPassword() {
        Screens.resetStatics();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.loginusernull), error(login, R.id.et_username));
        type(login, R.id.et_username, "zhangsan");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.loginpwdnull), error(login, R.id.et_passwd));
        type(login, R.id.et_passwd, "654321");
        login.findViewById(R.id.bt_login).performClick();
        waitForToast("用户名或密码不正确");
        assertNull(GlobalData.curUser);
        assertFalse(login.isFinishing());
    }

    @Test
    public void thirdLoginMakesMemberOnFirstUseAndLogsInAgainOnLaterStart() {
        String openId = "q" + System.nanoTime() % 1000000000L;
        System.setProperty("sharesdk.userId", openId);
        System.setProperty("sharesdk.userName", "小Q" + openId);
        try {
            Screens.launchMain();
            final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.tv_qq).performClick();
            Screens.waitFor(() -> GlobalData.curUser != null && login.isFinishing());
            Store.Member m = member("QQ_" + openId);
            assertEquals(openId, m.openId);
            assertEquals("QQ", m.authType);
            assertEquals("小Q" + openId, m.nickName);
            assertEquals(m.id, GlobalData.curUser.getMemberId());

            int members = StubServer.store().members.size();
            Screens.launchMain();
            Screens.waitFor(() -> GlobalData.curUser != null);
            assertEquals(m.id, GlobalData.curUser.getMemberId());
            assertEquals(members, StubServer.store().members.size());
        } finally {
            System.clearProperty("sharesdk.userId");
            System.clearProperty("sharesdk.userName");
        }
    }

    @Test
    public void registerFromLoginThenLaterStartLogsIn() throws Exception {
        Screens.launchMain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        final RegisterAcitivty reg = next(login, RegisterAcitivty.class).get();
        String name = "r" + System.nanoTime() % 100000000L;
        type(reg, R.id.et_username, name);
        type(reg, R.id.et_passwd, "secret1");
        type(reg, R.id.et_passwd2, "secret1");
        type(reg, R.id.et_nickname, "新人" + name);
        type(reg, R.id.et_phone, "13712345678");
        reg.findViewById(R.id.bt_register).performClick();
        Screens.waitFor(() -> GlobalData.curUser != null && reg.isFinishing());
        Store.Member m = member(name);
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
        type(reg, R.id.et_username, "abc");
        type(reg, R.id.et_passwd, "secret1");
        type(reg, R.id.et_passwd2, "secret2");
        type(reg, R.id.et_nickname, "短名");
        type(reg, R.id.et_phone, "12345");
        reg.findViewById(R.id.bt_register).performClick();
        assertEquals(reg.getString(R.string.registerpwdconfirm), error(reg, R.id.et_passwd2));
        type(reg, R.id.et_passwd2, "secret1");
        reg.findViewById(R.id.bt_register).performClick();
        assertEquals(reg.getString(R.string.registermobile), error(reg, R.id.et_phone));
        type(reg, R.id.et_phone, "13712345678");
        int members = StubServer.store().members.size();
        reg.findViewById(R.id.bt_register).performClick();
        waitForToast("用户名长度格式不正确，请输入5~20位字符");
        type(reg, R.id.et_username, "zhangsan");
        reg.findViewById(R.id.bt_register).performClick();
        waitForToast("用户名已存在");
        assertEquals(members, StubServer.store().members.size());
        assertNull(GlobalData.curUser);
    }
}
