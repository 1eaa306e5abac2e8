/*
 * Logs the user in again without user input, using credentials saved in shared preferences and
 * choosing the password login or the third-party login by the stored lastLoginType. Either path
 * builds a parameter map, posts it once through the shared request queue and returns at once; the
 * result arrives later in a Volley callback. On a response with code 0 the callback replaces
 * GlobalData.curUser, copies its head image into GlobalData.myAvatarStr and saves that value under
 * the myAvatarStr preference key. Any other code, or a network error, leaves the existing state as
 * it was.
 */
package com.lansator.hbfc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MD5;
import com.lansator.hbfc.core.MySharePreferences;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.LoginResult;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录账号工具类
 */
public class AccountUtil {

    public static void autoLogin(final Context context) {
        int lastLoginType = MySharePreferences.getInstance(context).getMySharePreference("lastLoginType");
        // Type 0 selects the name-and-password login and type 1 the third-party login; any other
        // stored value makes the call do nothing.
        if (lastLoginType == 0) {
            final String userName = MySharePreferences.getInstance(context).getMySharePreference("userName", "");
            final String passwordMD5 = MySharePreferences.getInstance(context).getMySharePreference("passWd", "");
            // Without both a saved userName and a saved passWd value, no request is made.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passwordMD5)) {
                String url = ApiUrl.Login;
                Map<String, String> params = new HashMap<String, String>();
                try {
                    // The name is upper-cased before hashing, so names that differ only in letter
                    // case give the same Name value; the Pwd value is sent exactly as it was
                    // stored.
                    params.put("Name", MD5.getTwiceMD5(userName.toUpperCase()));
                    params.put("Pwd", passwordMD5);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                GsonRequest<LoginResult> myReq = new GsonRequest<LoginResult>(Request.Method.POST, url, params, LoginResult.class, new Response.Listener<LoginResult>() {
                    @Override
                    public void onResponse(LoginResult loginResult) {
                        // Only code 0 counts as success; other codes are ignored with no feedback.
                        if (loginResult.getCode() == 0) {
                            GlobalData.curUser = loginResult.getData();
                            GlobalData.myAvatarStr = GlobalData.curUser.getHeadImg();
                            MySharePreferences.getInstance(context).setMySharePreference("myAvatarStr", GlobalData.myAvatarStr);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });

                // A 30000 ms timeout, zero retries and backoff multiplier 1, so each auto-login is
                // attempted once and gives up after 30 seconds.
                myReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
                // The request is queued asynchronously, so GlobalData.curUser has not been updated
                // yet when autoLogin returns.
                MySingleton.getInstance(context).addToRequestQueue(myReq);
            }
        } else if (lastLoginType == 1) {
            // Missing values fall back to empty strings, and this branch sends them without any
            // emptiness check.
            final String userId = MySharePreferences.getInstance(context).getMySharePreference("thirdLoginId", "");
            final String userNickName = MySharePreferences.getInstance(context).getMySharePreference("thirdLoginName", "");
            final String plateFromName = MySharePreferences.getInstance(context).getMySharePreference("thirdLoginPlatName", "");
            String url = ApiUrl.ThirdLogin;
            // The member name is plateFromName, an underscore and the id, cut to 20 characters:
            // "abc" with id "12345678901234567890" gives 24 characters, trimmed to
            // "abc_1234567890123456".
            String memberNam = plateFromName + "_" + userId;

            if (memberNam.length() > 20) {
                memberNam = memberNam.substring(0, 20);
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("name", memberNam);
            params.put("nickName", userNickName);
            params.put("OpenId", userId);
            params.put("authType", plateFromName);

            // These src, serial, App and V fields are added only on this third-party path, not on
            // the password login.
            String src = Util.getChanel(context);
            String serial = Util.getIMEI(context);

            params.put("src", src);
            params.put("serial", serial);
            params.put("App", String.valueOf(GlobalData.app));
            params.put("V", Util.getVersionInfo(context));

            GsonRequest<LoginResult> myReq = new GsonRequest<LoginResult>(Request.Method.POST, url, params, LoginResult.class, new Response.Listener<LoginResult>() {
                @Override
                public void onResponse(LoginResult loginResult) {
                    if (loginResult.getCode() == 0) {
                        GlobalData.curUser = loginResult.getData();
                        GlobalData.myAvatarStr = GlobalData.curUser.getHeadImg();
                        MySharePreferences.getInstance(context).setMySharePreference("myAvatarStr", GlobalData.myAvatarStr);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
            MySingleton.getInstance(context).addToRequestQueue(myReq);
        }
    }

}
