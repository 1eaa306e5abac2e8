/*
 * Sends a cancel request for one activity, identified by the id passed in the launching Intent,
 * together with the user's typed remark. onCreate binds the views and reads the id. The commit
 * button then builds a POST form and queues it on the shared Volley queue. On code 0 the screen
 * shows a success toast and closes; any other code shows the server's error message and leaves the
 * screen open.
 */
package com.lansator.hbfc.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

public class DeleteActivityActivity extends AbstractSwipeBackActivity {

	@InjectView(R.id.et_deleteactivity)
	EditText etDeleteactivity;
	@InjectView(R.id.bt_commit)
	Button btCommit;
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_activity);
		ButterKnife.inject(this);
		Intent intent = getIntent();
		// A missing "id" extra yields 0, and commit() still sends it as Id=0.
		id = intent.getIntExtra("id", 0);

	}

	@OnClick(R.id.bt_commit)
	public void commit() {
		String url = ApiUrl.JoinActivityCancel;
		Map<String, String> params = new HashMap<String, String>();
		// This reads the current user's certificate directly, so GlobalData.curUser must be set
		// before the button is pressed.
		params.put("cer", GlobalData.curUser.getCryptoCer());
		params.put("Id", String.valueOf(id));
		params.put("Remark", etDeleteactivity.getText().toString());
		params.put("serial", Util.getIMEI(DeleteActivityActivity.this));
		params.put("App", String.valueOf(GlobalData.app));
		params.put("V", Util.getVersionInfo(DeleteActivityActivity.this));
		System.out.println("Id" + "=" + String.valueOf(id));
		System.out.println("url" + "=" + url);
		GsonRequest<CommonData> request = new GsonRequest<CommonData>(Request.Method.POST, url, params, CommonData.class, new Response.Listener<CommonData>() {
			@Override
			public void onResponse(CommonData response) {

				// Only code 0 counts as success, and only then does the screen close.
				if (response.getCode() == 0) {
					MyToast.makeText(DeleteActivityActivity.this, "活动删除成功", Toast.LENGTH_SHORT);
					DeleteActivityActivity.this.finish();
				} else
					MyToast.makeText(DeleteActivityActivity.this, response.getErrMsg(), Toast.LENGTH_SHORT);

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network failure the stack trace is printed, and the screen stays open with
				// the network error message.
				error.printStackTrace();
				Util.networkErrorToast(DeleteActivityActivity.this);
			}
		});

		MySingleton.getInstance(DeleteActivityActivity.this).addToRequestQueue(request);

	}
}
