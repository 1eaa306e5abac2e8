/*
 * register checks the form fields in order and marks the first bad one. Only when all pass does
 * submit hash the password with MD5.getPWD and post it with the form, device and channel details,
 * behind a progress dialog. On code 0 the returned user goes into GlobalData, and the login fields
 * are stored in MySharePreferences.
 */
package com.lansator.hbfc.activity.usercenter;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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

/**
 * 注册: on success the new member is logged in the way LoginActivity logs in (saved for the
 * automatic login) and the screen closes.
 */
public class RegisterAcitivty extends AbstractSwipeBackActivity {
	private EditText etUsername, etPasswd, etPasswd2, etNickname, etPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		setTitle(R.string.register_title);
		etUsername = (EditText) findViewById(R.id.et_username);
		etPasswd = (EditText) findViewById(R.id.et_passwd);
		etPasswd2 = (EditText) findViewById(R.id.et_passwd2);
		etNickname = (EditText) findViewById(R.id.et_nickname);
		etPhone = (EditText) findViewById(R.id.et_phone);
		findViewById(R.id.bt_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	private void inputError(EditText et, int strId) {
		// Shows the message in red through an HTML font tag and moves focus to that field.
		et.setError(Html.fromHtml("<font color = '#ff0000'>" + getString(strId) + "</font>"));
		et.requestFocus();
	}

	private void register() {
		String name = etUsername.getText().toString().trim();
		// The password is not trimmed, so spaces count toward the six-character minimum: "   abc"
		// passes.
		String pwd = etPasswd.getText().toString();
		// Checks stop at the first failure. For example, an empty name and a short password flag
		// only the name.
		if (TextUtils.isEmpty(name)) {
			inputError(etUsername, R.string.loginusernull);
		} else if (pwd.length() < 6) {
			inputError(etPasswd, R.string.registerpwdlength);
		} else if (!pwd.equals(etPasswd2.getText().toString())) {
			inputError(etPasswd2, R.string.registerpwdconfirm);
		} else if (etNickname.getText().toString().trim().length() == 0) {
			inputError(etNickname, R.string.registernickname);
		} else if (!Util.isMobileNum(etPhone.getText().toString().trim())) {
			inputError(etPhone, R.string.registermobile);
		} else {
			submit(name, pwd);
		}
	}

	private void submit(final String name, String pwd) {
		Map<String, String> params = new HashMap<String, String>();
		String pwdMD5 = "";
		try {
			pwdMD5 = MD5.getPWD(pwd);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// A final copy, so the response listener saves the hash rather than the plain password.
		final String pwdSaved = pwdMD5;
		params.put("Name", name);
		params.put("Pwd", pwdMD5);
		params.put("NickName", etNickname.getText().toString().trim());
		params.put("Mobile", etPhone.getText().toString().trim());
		params.put("src", Util.getChanel(this));
		params.put("serial", Util.getIMEI(this));
		params.put("App", String.valueOf(GlobalData.app));
		params.put("V", Util.getVersionInfo(this));

		// Dismissed in both listeners, so the dialog closes on success and on failure.
		showProgressDialog(this, getString(R.string.submitting));
		GsonRequest<LoginResult> request = new GsonRequest<LoginResult>(Request.Method.POST, ApiUrl.Register,
				params, LoginResult.class, new Response.Listener<LoginResult>() {
			@Override
			public void onResponse(LoginResult response) {
				dismissProgressDialog();
				if (response.getCode() == 0) {
					MyToast.makeText(RegisterAcitivty.this, R.string.registersuccess, Toast.LENGTH_LONG);
					// The returned user becomes the current member, and its avatar is cached in
					// GlobalData.
					GlobalData.curUser = response.getData();
					GlobalData.myAvatarStr = GlobalData.curUser.getHeadImg();
					MySharePreferences sp = MySharePreferences.getInstance(RegisterAcitivty.this);
					// Stores the name and hashed password under the keys used for automatic login,
					// with lastLoginType set to 0.
					sp.setMySharePreference("userName", name);
					sp.setMySharePreference("passWd", pwdSaved);
					sp.setMySharePreference("lastLoginType", 0);
					sp.setMySharePreference("myAvatarStr", GlobalData.myAvatarStr);
					finish();
				} else {
					// Failures show the server's own errMsg text, not a message chosen by code.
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
		// A 30-second timeout with 0 retries, so Volley does not resend the registration POST
		// after a timeout.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		MySingleton.getInstance(this).addToRequestQueue(request);
	}
}
