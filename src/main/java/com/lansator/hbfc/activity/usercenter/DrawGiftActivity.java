/*
 * onClick collects the three form fields, the member's credential and device details into a POST
 * form. It then queues a GsonRequest through the MySingleton queue, and the response's code
 * decides between closing the screen and showing a toast.
 */
package com.lansator.hbfc.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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

import java.util.HashMap;
import java.util.Map;

/**
 * 领取奖品: the receiver form for the member's prize in the "id" extra, posted to
 * MemberGift/Draw/{id}. On success the screen closes; otherwise the code's message is shown.
 */
public class DrawGiftActivity extends AbstractSwipeBackActivity implements View.OnClickListener {
	private EditText etName, etAddress, etMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draw_gift);
		setTitle(R.string.drawgoods);
		etName = (EditText) findViewById(R.id.et_name);
		etAddress = (EditText) findViewById(R.id.et_address);
		etMobile = (EditText) findViewById(R.id.et_mobile);
		findViewById(R.id.bt_draw).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Fields are trimmed and sent as typed; empty ones go out as empty strings.
		Map<String, String> params = new HashMap<String, String>();
		// Requires a logged-in member in GlobalData.curUser.
		params.put("cer", GlobalData.curUser.getCryptoCer());
		params.put("Name", etName.getText().toString().trim());
		params.put("Address", etAddress.getText().toString().trim());
		params.put("Mobile", etMobile.getText().toString().trim());
		params.put("App", String.valueOf(GlobalData.app));
		params.put("V", String.valueOf(Util.getVersionInfo(this)));
		params.put("Serial", Util.getIMEI(this));
		// The id is appended straight to the endpoint: id 15 gives MemberGiftDraw + "15", and a
		// missing extra gives 0.
		String url = ApiUrl.MemberGiftDraw + getIntent().getIntExtra("id", 0);
		GsonRequest<CommonData> request = new GsonRequest<CommonData>(Request.Method.POST, url, params, CommonData.class,
				new Response.Listener<CommonData>() {
					@Override
					public void onResponse(CommonData data) {
						// Code 0 means success. Any other code is turned into a message by
						// networkCodeStrToast.
						if (data.getCode() == 0) {
							// Uses the application context because the toast is still showing
							// after finish closes this activity.
							MyToast.makeText(getApplicationContext(), "领取成功，奖品将尽快送出", Toast.LENGTH_LONG);
							finish();
						} else {
							Util.networkCodeStrToast(DrawGiftActivity.this, data.getCode());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// Covers transport failures such as timeouts or no network, not server
						// codes.
						Util.networkErrorToast(DrawGiftActivity.this);
					}
				});
		// The request runs asynchronously, and Volley delivers the listeners on the main thread.
		MySingleton.getInstance(this).addToRequestQueue(request);
	}
}
