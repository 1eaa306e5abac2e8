/*
 * Shows and edits the logged-in user's profile: init fills the name, nickname, mobile and address
 * fields from GlobalData.curUser, and onResume redraws the avatar each time the screen comes back.
 * Tapping the avatar row opens the avatar picker, or the login screen when nobody is logged in.
 * save checks the inputs, posts nickname, mobile and address to the server, and on success writes
 * them back into curUser and closes the screen.
 */
package com.lansator.hbfc.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.CommonData;
import com.lansator.hbfc.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ChangeUserInfo extends AbstractSwipeBackActivity {

	@InjectView(R.id.iv_avatar)
	CircleImageView ivAvatar;
	@InjectView(R.id.tv_username)
	TextView tvUsername;
	@InjectView(R.id.et_nickname)
	EditText etNickname;
	@InjectView(R.id.et_phone)
	EditText etPhone;
	@InjectView(R.id.bt_save)
	Button btSave;
	@InjectView(R.id.rl_avator)
	RelativeLayout rlAvator;
	@InjectView(R.id.et_address)
	EditText etAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changeuserinfo);
		ButterKnife.inject(this);
		init();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so an avatar chosen in
        // ChangeUserAvatarActivity, which updates GlobalData.myAvatarStr, appears when the user
        // comes back.
        showMyAvatar();
    }

    private void showMyAvatar() {
        if(!TextUtils.isEmpty(GlobalData.myAvatarStr)) {
            if (GlobalData.getMyAvatarType() == 1) {
                ivAvatar.setImageDrawable(getResources().getDrawable(GlobalData.babyList.get(GlobalData.getMyBabyPosition())));
            } else {
                ivAvatar.setImageDrawable(getResources().getDrawable(GlobalData.sirList.get(GlobalData.getMySirPosition())));
            }
        }
    }

    @OnClick(R.id.rl_avator)
	void avatarSet(){
		Intent intent = new Intent();
		// Login status is checked at tap time, so a user who is not logged in is sent to
		// LoginActivity instead of the picker.
		if(!GlobalData.hadLogin()){
			intent.setClass(getApplicationContext(), LoginActivity.class);
		} else {
			intent.setClass(getApplicationContext(), ChangeUserAvatarActivity.class);
		}
		startActivity(intent);
	}

	private void init() {

		setTitle(getResources().getString(R.string.memberInfo));
		
		// The fields start from curUser, and save later compares the nickname field against
		// curUser's nickname to decide whether anything changed.
		tvUsername.setText(GlobalData.curUser.getMemberName());
		etNickname.setText(GlobalData.curUser.getNickName());
		etPhone.setText(GlobalData.curUser.getMobile());
        etAddress.setText(GlobalData.curUser.getAddress());

	}

	@OnClick(R.id.bt_save)
	void save(){				

		boolean isNickEmpty = false;
		// isPhoneEmpty is set whenever Util.isMobileNum rejects the trimmed text, not only when
		// that text is blank.
		boolean isPhoneEmpty = false;
        boolean isAddressEmpty = false;

		if(etNickname.getText().toString().trim().length() == 0){
			isNickEmpty = true;
		}

		if(!Util.isMobileNum(etPhone.getText().toString().trim())){
			isPhoneEmpty = true;
		}

        if(etAddress.getText().toString().trim().length() == 0){
            isAddressEmpty = true;
        }

		// An empty or blank nickname, or a mobile number typed in a wrong form, stops the save
		// here. It marks the field and returns before any request. An empty mobile is sent.
		if(isNickEmpty || isPhoneEmpty || isAddressEmpty){
			// A blank address on its own never stops the save, because the branch below returns
			// only for the nickname or a non-blank phone; for example, a changed nickname with a
			// valid phone and a blank address still sends a request with an empty Address.
			if(isNickEmpty){
				etNickNameInputError();
				return;
			} else if(isPhoneEmpty && etPhone.getText().toString().trim().length() > 0){
				etPhoneError();
				return;
			}
		}
		// The "nothing to change" toast appears only when the phone and the address are blank and
		// the nickname matches curUser. Otherwise all fields are sent as typed.
		if(isPhoneEmpty && isAddressEmpty && etNickname.getText().toString().equals(GlobalData.curUser.getNickName())){
			MyToast.makeText(this, "请填写修改项", Toast.LENGTH_SHORT);
		} else {

            showProgressDialog(this, getString(R.string.submitting));

            Map<String,String> params = new HashMap<String, String>();

			params.put("Cer", GlobalData.curUser.getCryptoCer());
			// The mobile is sent untrimmed, while the success handler stores the trimmed text in
			// curUser.
			params.put("Mobile", etPhone.getText().toString());
			params.put("NickName", etNickname.getText().toString());
            params.put("Address", etAddress.getText().toString());
			params.put("App", String.valueOf(GlobalData.app));
			params.put("V", String.valueOf(Util.getVersionInfo(this)));
			params.put("Serial", Util.getIMEI(this));

			final String url = ApiUrl.UpdateInfo;

            GsonRequest<CommonData> request = new GsonRequest<CommonData>(Request.Method.POST, url, params, CommonData.class,
                    new Response.Listener<CommonData>() {
                        @Override
                        public void onResponse(CommonData commonData) {
                            // On code 0, the trimmed mobile, the nickname and the address are
                            // copied into curUser.
                            if (commonData.getCode() == 0) {
                                dismissProgressDialog();
                                GlobalData.curUser.setMobile(etPhone.getText().toString().trim());
                                GlobalData.curUser.setNickName(etNickname.getText().toString());
                                GlobalData.curUser.setAddress(etAddress.getText().toString());
                                MyToast.makeText(ChangeUserInfo.this, "修改成功", Toast.LENGTH_SHORT);
                                finish();
                            } else {
                                dismissProgressDialog();
                                // A non-zero code leaves curUser and the form untouched and shows
                                // the server's message, so the user can edit and try again.
                                Util.networkCodeStrToast(getApplicationContext(), commonData.getErrMsg());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure also keeps the screen open with the typed values intact.
                    dismissProgressDialog();
                    Util.networkErrorToast(getApplicationContext());
                }
            });

            MySingleton.getInstance(this).addToRequestQueue(request);
		}

	}

	private void etPhoneError() {
		// The message comes from the registermobile string wrapped in a red font tag, so
		// Html.fromHtml colours the error text; focus then moves to the phone field.
		etPhone.setError(Html.fromHtml("<font color = '#ff0000'>"
				+ getResources().getString(R.string.registermobile)
				+ "</font>"));
		etPhone.requestFocus();
	}

	private void etNickNameInputError() {
		// Follows the same pattern as etPhoneError, using the registernickname string and moving
		// focus to the nickname field.
		etNickname.setError(Html.fromHtml("<font color ='#ff0000'>"
				+ getResources().getString(R.string.registernickname)
				+ "</font>"));
		etNickname.requestFocus();
	}

}
