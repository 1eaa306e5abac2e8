/*
 * Shows the user-center screen: the current user's name, score and avatar, or a not-logged-in
 * prompt, plus rows that open other screens. Login state is read from GlobalData and stored values
 * from MySharePreferences, and loadView runs in onResume so the screen is redrawn each time it
 * returns to the front. When a protected row is tapped while logged out, Util.LoginPopWindow gets
 * one of the request constants, and onActivityResult uses the same constant to open the screen
 * that was asked for. Sign-in posts to the server through the shared Volley queue and writes the
 * returned score back into GlobalData.curUser.
 */
package com.lansator.hbfc.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySharePreferences;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.SignIn;
import com.lansator.hbfc.widget.AlertDialog;
import com.lansator.hbfc.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class UserCenterActivity extends SwipeBackActivity implements View.OnClickListener{
	/**
	 * Request codes for resuming an action after login; they must stay distinct because
	 * onActivityResult tells the four cases apart only by this value.
	 */
	private final static int MEMBER_INFO = 1;
	private final static int PUBLISHACTIVITY = 2;
	private final static int ACTIVITYMANAGER = 3;
	private final static int REDEEM = 4;
	

	@InjectView(R.id.iv_avatar)
	CircleImageView ivAvatar;
	@InjectView(R.id.iv_back)
	ImageView iv_back;
	@InjectView(R.id.rl_memberInfo)
	RelativeLayout memberInfo;
	@InjectView(R.id.rl_publishactivity)
	RelativeLayout publishActivity;
	@InjectView(R.id.rl_activityManager)
	RelativeLayout activityManager;
	@InjectView(R.id.rl_redeem)
	RelativeLayout redeem;
	@InjectView(R.id.rl_settiings)
	RelativeLayout settings;
	@InjectView(R.id.bt_logout)
	Button logout;
	@InjectView(R.id.tv_name)
	TextView tvName;
	@InjectView(R.id.tv_score)
	TextView tvScore;
	@InjectView(R.id.tv_signin)
	TextView tvSignin;

	/**
	 * The order matters: views exist only after setContentView, the fields are filled only by
	 * ButterKnife.inject, and setListener would hit null fields if it ran earlier.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter);
		ButterKnife.inject(this);
		
		init();
		setListener();
	}
	@Override
	protected void onResume() {
		super.onResume();
		loadView();
	}
	/**
	 * The two branches toggle the same three views both ways, so the screen is correct whichever
	 * state it was in before. Logged in, the score reads as the score string resource followed by
	 * the number, for example the label then 120.
	 */
	private void loadView(){
		showMyAvatar();
		if(GlobalData.curUser != null){
			logout.setVisibility(View.VISIBLE);
			tvSignin.setVisibility(View.VISIBLE);
			tvScore.setVisibility(View.VISIBLE);
			tvName.setText(GlobalData.curUser.getNickName());
			tvScore.setText(getResources().getString(R.string.score) + GlobalData.curUser.getScore());
		} else {
			tvName.setText(getResources().getString(R.string.nologintip));
			tvSignin.setVisibility(View.GONE);
			tvScore.setVisibility(View.GONE);
			logout.setVisibility(View.GONE);
		}
	}
	private void showMyAvatar(){
		// The stored avatar string is re-read each time so a change made on another screen shows
		// here. When it is empty the default avatar shows.
		GlobalData.myAvatarStr = MySharePreferences.getInstance(this).getMySharePreferenceStr("myAvatarStr");
		if(!TextUtils.isEmpty(GlobalData.myAvatarStr)){
			// Avatar type 1 takes a drawable id from babyList at the stored baby position; any
			// other type takes one from sirList at the stored sir position.
			if(GlobalData.getMyAvatarType() == 1){
				ivAvatar.setImageDrawable(getResources().getDrawable(GlobalData.babyList.get(GlobalData.getMyBabyPosition())));
			}else {
				ivAvatar.setImageDrawable(getResources().getDrawable(GlobalData.sirList.get(GlobalData.getMySirPosition())));
			}
		} else {
			ivAvatar.setImageResource(R.drawable.defaultavatar);
		}
	}
	private void init() {

	}

	/**
	 * All nine clickable views share one listener, this activity, and onClick tells them apart by
	 * view id.
	 */
	private void setListener() {
		iv_back.setOnClickListener(this);
		memberInfo.setOnClickListener(this);
		ivAvatar.setOnClickListener(this);
		publishActivity.setOnClickListener(this);
		activityManager.setOnClickListener(this);
		redeem.setOnClickListener(this);
		settings.setOnClickListener(this);
		logout.setOnClickListener(this);
		tvSignin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent is created per click and only given a target class in the branches that start
		// an activity.
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.iv_back:
			finish();
			break;
		// Unlike the rows below, the avatar sends a logged-out user straight to LoginActivity
		// instead of the login popup, so nothing is resumed afterwards.
		case R.id.iv_avatar:
			if(!GlobalData.hadLogin()){
				intent.setClass(getApplicationContext(), LoginActivity.class);
			}else {
				intent.setClass(getApplicationContext(), ChangeUserAvatarActivity.class);
			}
			startActivity(intent);
			break;
		case R.id.rl_memberInfo:
			if(!GlobalData.hadLogin()){
				// The break here skips starting ChangeUserInfo; opening it then depends on
				// onActivityResult with MEMBER_INFO.
				Util.LoginPopWindow(this, MEMBER_INFO);
				break;
			}
			intent.setClass(getApplicationContext(), ChangeUserInfo.class);
			startActivity(intent);
			break;
		case R.id.rl_publishactivity:
			if(!GlobalData.hadLogin()){
				Util.LoginPopWindow(this, PUBLISHACTIVITY);
				break;
			}
			intent.setClass(this, PublishActivities.class);
			// Tells PublishActivities it was opened from this screen; onActivityResult passes the
			// same extra.
			intent.putExtra("origin", PublishActivities.FROM_USERCENTER);
			startActivity(intent);
			break;
		case R.id.rl_activityManager:
			if(!GlobalData.hadLogin()){
				Util.LoginPopWindow(this, ACTIVITYMANAGER);
				break;
			}
			intent.setClass(this, ActivitiesManger.class);
			startActivity(intent);
			break;
		case R.id.rl_redeem:
			if(!GlobalData.hadLogin()){
				Util.LoginPopWindow(this, REDEEM);
				break;
			}
			intent.setClass(this, RedeemActivity.class);
			startActivity(intent);
			break;
		// Settings is the only row that opens without a login check.
		case R.id.rl_settiings:
			intent.setClass(this, UserSetingActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_logout:
			// Logout asks for confirmation first; only the positive button clears the user.
			new AlertDialog(UserCenterActivity.this)
			.builder()
			.setTitle(
					getResources().getString(
							R.string.loginoutdialog_title))
					.setMsg(
							getResources().getString(
									R.string.loginoutdialog_msg))
									.setPositiveButton(
											getResources().getString(R.string.logindialog_sure),
											new View.OnClickListener() {
												@Override
												public void onClick(
														View arg0) {
													// Clears the in-memory user, the stored password, the
													// third-party login and the avatar, so the next start logs
													// nobody in, then redraws the screen in its logged-out state.
													GlobalData.curUser = null;
													MySharePreferences sp = MySharePreferences.getInstance(UserCenterActivity.this);
													sp.setMySharePreference("passWd", "");
													sp.setMySharePreference("lastLoginType", 0);
													sp.setMySharePreference("myAvatarStr", "");
													loadView();
												}
											})
											.setNegativeButton(getResources().getString(R.string.logindialog_cancel), null).show();
			break;
		// The sign-in text is visible only while logged in, as loadView sets it, so this normally
		// runs with a user present.
		case R.id.tv_signin:
			signIn();
			break;
			default:break;
	}
	}
	private void signIn() {
		// The cer parameter is added only when logged in; otherwise the POST goes out with an
		// empty parameter map.
		String url = ApiUrl.MemberSignIn;
		Map<String,String> params = new HashMap<>();
		if(GlobalData.hadLogin()){
			params.put("cer", GlobalData.curUser.getCryptoCer());
		}
		GsonRequest<SignIn> request = new GsonRequest<SignIn>( 
				Method.POST, 
				url, 
				params,
				SignIn.class, 
				new Response.Listener<SignIn>() {

					@Override
					public void onResponse(SignIn signIn) {
						// Code 0 means success. The member score in the response replaces the
						// user's total, and the separate score value is the points earned today,
						// shown in the toast; any other code shows the server's errMsg.
						if(signIn.getCode() == 0) {
							// 签到请求期间已退出登录时，没有要更新的用户
							if(!GlobalData.hadLogin())
								return;
							GlobalData.curUser.setScore(signIn.getData().getMemberScore());
							MyToast.makeText(UserCenterActivity.this, "今日签到获得" + signIn.getData().getScore() + "个积分", Toast.LENGTH_LONG);
							// Only tvScore is refreshed here; the rest of the screen waits for the
							// next loadView.
							tvScore.setText(getResources().getString(R.string.score) + GlobalData.curUser.getScore());
						} else {
							Util.networkCodeStrToast(getApplicationContext(), signIn.getErrMsg());
						}
					}
				}, 
				new Response.ErrorListener() {
					
					@Override
					public void onErrorResponse(VolleyError arg0) {
						// Network or parse failures end with a generic error toast, and the score
						// is left unchanged.
						Util.networkErrorToast(getApplicationContext());
					}
				}
		);
		// Volley runs the request off the main thread and delivers onResponse or onErrorResponse
		// on the main thread, so the views can be updated directly.
		MySingleton.getInstance(this).addToRequestQueue(request);
	}
	// Continues the action that was interrupted by the login prompt
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed login does nothing. Example: tapping redeem while logged out
		// passes REDEEM (4); once login comes back with RESULT_OK and code 4, RedeemActivity
		// opens. Each case here must match its branch in onClick.
		if(resultCode == Activity.RESULT_OK){
			Intent intent = new Intent();
			switch (requestCode) {
			case MEMBER_INFO:
				intent.setClass(this, ChangeUserInfo.class);
				startActivity(intent);
				break;
			case PUBLISHACTIVITY:
				intent.setClass(this, PublishActivities.class);
				intent.putExtra("origin", PublishActivities.FROM_USERCENTER);
				startActivity(intent);
				break;
			case ACTIVITYMANAGER:
				intent.setClass(this, ActivitiesManger.class);
				startActivity(intent);
				break;
			case REDEEM:
				intent.setClass(this, RedeemActivity.class);
				startActivity(intent);
				break;
	
			default:
				break;
			}
		}
	}
}
