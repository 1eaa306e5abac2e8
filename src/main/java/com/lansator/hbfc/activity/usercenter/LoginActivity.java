/*
 * Lets a user sign in either with a username and password or through WeChat, QQ or Sina Weibo via
 * ShareSDK, then returns the server's cer value to whoever started this screen. The login button
 * leads to onLogin, which posts hashed credentials with Volley. A platform button leads to
 * authorize, which either reuses an account the platform already holds or asks the platform for
 * user info. Platform callbacks become messages for a main-looper Handler, whose auth-complete
 * case starts onThirdLogin. On success, both login requests store the user in GlobalData and
 * shared preferences, set RESULT_OK with the cer extra and finish.
 */
package com.lansator.hbfc.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MD5;
import com.lansator.hbfc.core.MySharePreferences;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.LoginResult;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AbstractSwipeBackActivity implements View.OnClickListener,
        PlatformActionListener {
    @InjectView(R.id.et_username)
    EditText et_username;
    @InjectView(R.id.et_passwd)
    EditText et_passwd;
    @InjectView(R.id.bt_login)
    Button bt_login;
    @InjectView(R.id.tv_weixin)
    TextView tv_weixin;
    @InjectView(R.id.tv_qq)
    TextView tv_qq;
    @InjectView(R.id.tv_weibo)
    TextView tv_weibo;
    @InjectView(R.id.tv_register)
    TextView tv_register;

    /**
     * Created in init on the main looper. The ShareSDK callbacks below only post messages to it,
     * so the toasts and the onThirdLogin call in handleMessage run on the main thread, whichever
     * thread reports the result.
     */
    private Handler handler;
    /**
     * Message codes that handler switches on; onComplete, onError, onCancel and authorize send
     * them, and any other code falls into the empty default case.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Must come after setContentView so the injector can find the views, and before init and
        // setListener, which both use the injected fields.
        ButterKnife.inject(this);

        init();
        setListener();
    }

    // 初始化
    private void init() {
        setTitle(R.string.vipLogin);

        // Pre-fills the username saved by the last successful password login, or an empty string
        // if none has been saved yet.
        et_username.setText(MySharePreferences.getInstance(LoginActivity.this).getMySharePreference("userName", ""));

        handler = new Handler(getMainLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_USERID_FOUND: {
                        Toast.makeText(LoginActivity.this, R.string.userid_found, Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                    case MSG_LOGIN: {
                        String text = getString(R.string.logining, msg.obj);
                        Toast.makeText(LoginActivity.this, text, Toast.LENGTH_SHORT).show();

                    }
                    break;
                    case MSG_AUTH_CANCEL: {
                        Toast.makeText(LoginActivity.this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case MSG_AUTH_ERROR: {
                        Toast.makeText(LoginActivity.this, R.string.auth_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                    // Reads the id, name and platform name that onComplete put in the Bundle,
                    // shows the progress dialog and passes them to onThirdLogin, whose response
                    // and error listeners dismiss that dialog.
                    case MSG_AUTH_COMPLETE: {
                        Toast.makeText(LoginActivity.this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
                        String id = msg.getData().getString("id");
                        String name = msg.getData().getString("name");
                        String platformName = msg.getData().getString("platformName");

                        showProgressDialog(LoginActivity.this, getResources().getString(R.string.longing));

                        onThirdLogin(name, id, platformName);
                    }
                    break;
                    default: {
                    }
                    break;
                }
            }

            ;
        };
    }


    /**
     * All five clickable views share this activity's onClick, which dispatches on the view id.
     */
    private void setListener() {
        bt_login.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                onLogin();
                break;
            case R.id.tv_register:
                // Registration is started plainly, not for a result, and this screen is not
                // finished, so it stays underneath.
                Intent intent = new Intent(LoginActivity.this, RegisterAcitivty.class);
                startActivity(intent);
                break;
            case R.id.tv_weixin:
                onLoginWechat();
                break;
            case R.id.tv_qq:
                onLoginQQ();
                break;
            case R.id.tv_weibo:
                onLoginSina();
                break;
            default:
                break;
        }

    }

    /**
     * Validates both fields first. An empty username is checked before the password, so only one
     * error shows at a time, and the field with the error takes focus; the dismiss calls close a
     * progress dialog if one is showing.
     */
    private void onLogin() {
        if (TextUtils.isEmpty((et_username.getText().toString()))) {
            dismissProgressDialog();
            // The error text is the string resource wrapped in an HTML font tag and rendered by
            // Html.fromHtml, so it appears in red.
            et_username.setError(Html.fromHtml("<font color = '#ff0000'>" + getResources().getString(R.string.loginusernull) + "</font>"));
            et_username.requestFocus();
        } else if (TextUtils.isEmpty((et_passwd.getText().toString()))) {
            dismissProgressDialog();
            et_passwd.setError(Html.fromHtml("<font color = '#ff0000'>" + getResources().getString(R.string.loginpwdnull) + "</font>"));
            et_passwd.requestFocus();
        } else {
            // Shown here and dismissed in every branch of the response and error listeners below.
            showProgressDialog(LoginActivity.this, getString(R.string.longing));
            String url = ApiUrl.Login;

            Map<String, String> params = new HashMap<String, String>();

            String pwd = "";

            try {
                // The password goes through MD5.getPWD. The username is upper-cased before
                // MD5.getTwiceMD5, so names that differ only in letter case, such as abc and ABC,
                // send the same Name value.
                pwd = MD5.getPWD(et_passwd.getText().toString());

                params.put("Name", MD5.getTwiceMD5(et_username.getText().toString().toUpperCase()));
                params.put("Pwd", pwd);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            // Copied into a final local so the anonymous listener can read it. It is the same
            // value sent as Pwd, and it is what gets saved as passWd, so the typed password itself
            // is never stored.
            final String pwdMD5 = pwd;

            final GsonRequest<LoginResult> jsonObjRequest = new GsonRequest<LoginResult>(
                    Request.Method.POST, url, params, LoginResult.class,
                    new Response.Listener<LoginResult>() {
                        @Override
                        public void onResponse(LoginResult response) {

                            // Code 0 means success. Any other code shows the server's errMsg
                            // through Util.networkCodeStrToast and leaves the user on this screen
                            // to try again.
                            if (response.getCode() == 0) {
                                MyToast.makeText(LoginActivity.this, response.getCodeResult(), Toast.LENGTH_LONG);

                                GlobalData.curUser = response.getData();

                                //保存登陆信息以备下次自动登陆
                                MySharePreferences.getInstance(LoginActivity.this).setMySharePreference("userName", et_username.getText().toString());
                                // lastLoginType 0 marks a password login; both third-party paths
                                // store 1 under the same key.
                                MySharePreferences.getInstance(LoginActivity.this).setMySharePreference("passWd", pwdMD5);
                                MySharePreferences.getInstance(LoginActivity.this).setMySharePreference("lastLoginType", 0);

                                // The avatar string is kept both in GlobalData for the running app
                                // and in preferences under myAvatarStr.
                                GlobalData.myAvatarStr = GlobalData.curUser.getHeadImg();
                                MySharePreferences.getInstance(LoginActivity.this).setMySharePreference("myAvatarStr", GlobalData.myAvatarStr);

                                dismissProgressDialog();

                                // The caller receives the user's cer through the result Intent;
                                // setResult has to come before finish for the result to be
                                // delivered.
                                LoginActivity.this.setResult(RESULT_OK, new Intent().putExtra("cer", GlobalData.curUser.getCryptoCer()));

                                LoginActivity.this.finish();
                            } else {
                                dismissProgressDialog();

                                Util.networkCodeStrToast(getApplicationContext(), response.getErrMsg());
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including the timeout set below, dismisses the dialog
                    // and shows a generic network error toast.
                    dismissProgressDialog();

                    Util.networkErrorToast(getApplicationContext());
                }
            });

            // A 30000 ms timeout with 0 retries, so each click makes exactly one attempt; with no
            // retries the backoff multiplier never applies.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Access the RequestQueue through your singleton class.
            MySingleton.getInstance(this).addToRequestQueue(jsonObjRequest);

        }

    }

    // 微信授权登陆
    private void onLoginWechat() {

        // Each platform button only picks a ShareSDK platform by name; authorize then handles all
        // three the same way.
        Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        authorize(wechat);
    }

    // QQ授权登陆
    private void onLoginQQ() {

        Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
        authorize(qq);

    }

    // 新浪获取微薄授权登陆
    private void onLoginSina() {

        Platform sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        authorize(sina);

    }

    /**
     * A null platform is ignored. If the platform is already valid and holds a stored user id,
     * that account is logged in at once; otherwise an authorization round trip starts.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }

        // Reuse path: after the found-user toast, it saves the same thirdLogin keys and
        // lastLoginType 1 that onComplete saves. It then calls onThirdLogin directly instead of
        // going through MSG_AUTH_COMPLETE, and returns so no new authorization starts.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                handler.sendEmptyMessage(MSG_USERID_FOUND);
                //已授权的平台同样保存第三方登陆信息以备下次自动登陆
                MySharePreferences sp = MySharePreferences.getInstance(LoginActivity.this);
                sp.setMySharePreference("thirdLoginId", userId);
                sp.setMySharePreference("thirdLoginName", plat.getDb().getUserName());
                sp.setMySharePreference("thirdLoginPlatName", plat.getName());
                sp.setMySharePreference("lastLoginType", 1);
                onThirdLogin(plat.getDb().getUserName(), plat.getDb().getUserId(), plat.getName());
                return;
            }
        }
        // Registers this activity for the result before showUser, which asks the platform for the
        // user's info. The answer arrives in onComplete, onError or onCancel with action
        // ACTION_USER_INFOR.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    //第三方授权成功
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        // Only the user-info action from authorize is handled, and other actions are ignored. The
        // preference writes run here on the callback's thread; only the toast and the network
        // login go through the handler.
        if (Platform.ACTION_USER_INFOR == action) {
            Message msg = Message.obtain();
            msg.what = MSG_AUTH_COMPLETE;

            Bundle data = new Bundle();
            data.putString("id", platform.getDb().getUserId());
            data.putString("name", platform.getDb().getUserName());
            data.putString("platformName", platform.getName());

            //保存第三方登陆信息以备下次自动登陆
            MySharePreferences.getInstance(LoginActivity.this).setMySharePreference("thirdLoginId", platform.getDb().getUserId());
            MySharePreferences.getInstance(LoginActivity.this).setMySharePreference("thirdLoginName", platform.getDb().getUserName());
            MySharePreferences.getInstance(LoginActivity.this).setMySharePreference("thirdLoginPlatName", platform.getName());
            MySharePreferences.getInstance(LoginActivity.this).setMySharePreference("lastLoginType", 1);

            // The Bundle is attached before sending, so handleMessage can read id, name and
            // platformName from it.
            msg.setData(data);

            handler.sendMessage(msg);

        }
    }

    //第三方授权失败
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Only a failed user-info request shows the error toast, but the stack trace is printed
        // for any action.
        if (Platform.ACTION_USER_INFOR == action) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        throwable.printStackTrace();
    }

    //第三方授权取消
    @Override
    public void onCancel(Platform platform, int action) {
        // As in onError, the toast appears only when the cancelled action is the user-info request
        // started by authorize.
        if (Platform.ACTION_USER_INFOR == action) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    // 第三方登录后台判断
    private void onThirdLogin(String nickName, String openId, String platName) {
        // Posts the platform identity to ApiUrl.ThirdLogin. The response handling follows onLogin,
        // but it saves no username or password and leaves lastLoginType as the caller set it.
        String url = ApiUrl.ThirdLogin;

        // The member name is the platform name, an underscore and the open id, cut to its first 20
        // characters. A six-letter platform name with a 16-character id gives 6 + 1 + 16 = 23
        // characters, so the last three characters of the id are dropped; a two-letter name gives
        // 19 characters, and nothing is cut.
        String memberNam = platName + "_" + openId;
        if (memberNam.length() > 20) { // 取成员名字长度最大20位
            memberNam = memberNam.substring(0, 20);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("name", memberNam);
        params.put("nickName", nickName);
        params.put("OpenId", openId);
        params.put("authType", platName);

        // 公共参数
        params.put("src", Util.getChanel(this));
        // Together with src above, these values from Util.getChanel, Util.getIMEI, GlobalData.app
        // and Util.getVersionInfo go out only with the third-party login; onLogin sends just Name
        // and Pwd.
        params.put("serial", Util.getIMEI(this));
        params.put("App", String.valueOf(GlobalData.app));
        params.put("V", Util.getVersionInfo(this));

        final GsonRequest<LoginResult> jsonObjRequest = new GsonRequest<LoginResult>(
                Request.Method.POST, url, params, LoginResult.class,
                new Response.Listener<LoginResult>() {
                    @Override
                    public void onResponse(LoginResult response) {

                        // On code 0, the user and avatar are stored as in onLogin and the cer is
                        // returned to the caller; any other code shows errMsg and keeps this
                        // screen open.
                        if (response.getCode() == 0) {
                            dismissProgressDialog();

                            GlobalData.curUser = response.getData();

                            GlobalData.myAvatarStr = GlobalData.curUser.getHeadImg();
                            MySharePreferences.getInstance(LoginActivity.this).setMySharePreference("myAvatarStr", GlobalData.myAvatarStr);

                            LoginActivity.this.setResult(RESULT_OK, new Intent().putExtra("cer", GlobalData.curUser.getCryptoCer()));
                            LoginActivity.this.finish();
                        } else {
                            dismissProgressDialog();

                            Util.networkCodeStrToast(getApplicationContext(), response.getErrMsg());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();

                Util.networkErrorToast(getApplicationContext());
            }
        });

        // The same single 30-second attempt, with no retry, as the password login.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Access the RequestQueue through your singleton class.
        MySingleton.getInstance(this).addToRequestQueue(jsonObjRequest);
    }

}
