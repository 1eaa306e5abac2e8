/*
 * Collects user feedback and posts it to the feedback endpoint: a category picked from a drop-down
 * menu, a message, a contact number and a model remark. onCreate sets the layout and binds the
 * views. init then builds the category popup before setListener wires the two buttons, so the
 * popup exists by the time bt_type can be clicked. The chosen category lives in the type field,
 * which the popup callback writes and submit() reads. Submission needs a logged-in user and a
 * non-blank message.
 */
package com.lansator.hbfc.activity.usercenter;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.lansator.hbfc.model.FeedBack;
import com.lansator.hbfc.model.Menu;
import com.lansator.hbfc.widget.MenuPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends AbstractSwipeBackActivity implements
		View.OnClickListener {

	@InjectView(R.id.tv_feedback)
	TextView tvFeedback;
	@InjectView(R.id.tv_type)
	TextView tvType;
	@InjectView(R.id.bt_type)
	Button btType;
	@InjectView(R.id.et_message)
	EditText etMessage;
	@InjectView(R.id.et_number)
	EditText etNumber;
	@InjectView(R.id.et_model)
	EditText etModel;
	@InjectView(R.id.bt_submit)
	Button btSubmit;
	private MenuPopupWindow popupWindow;
	/**
	 * Category labels. Index 0 is the placeholder prompt, and each menu entry's value is its index
	 * as a string.
	 */
	private String[] typearray = {"请选择", "投诉", "建议", "报错", "支持", "其他"};
	/**
	 * Starts as the placeholder, so a submit without a selection sends typearray[0] as Type.
	 */
	private String type = typearray[0];
	private int mCallViewId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.inject(this);
		init();
		setListener();
	}

	private void init() {
		setTitle(getString(R.string.feedbacktitle));
		View view = mInflater.inflate(R.layout.popupwindow_menu, null);
		List<Menu> menuList = new ArrayList<>();
		for (int i = 0; i < typearray.length; i++) {
			// Only the first entry, the placeholder, is built with the extra true flag.
			if (i == 0) {
				menuList.add(new Menu(typearray[0], "0", true));
			} else {
				menuList.add(new Menu(typearray[i], String.valueOf(i)));
			}
		}
		mCallViewId = 0;
		popupWindow = new MenuPopupWindow(view, this, new MenuPopupWindow.OnSureClickListener() {
			@Override
			public void selectMenuIndex(int callViewId, int index) {
				// The index maps straight into typearray because menuList was built in the same
				// order.
				type = typearray[index];
				btType.setText(type);
				popupWindow.dismiss();
			}
		}, menuList, btType.getId());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setWidth(btType.getLayoutParams().width);
	}

	private void setListener() {
		btSubmit.setOnClickListener(this);
		btType.setOnClickListener(this);
		btType.requestFocus();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bt_type:
				selectType();
				break;
			case R.id.bt_submit:
				submit();
				break;
		}
	}

	private void selectType() {
		// Clicking bt_type toggles the popup, so a second click while it is showing closes it.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.setFocusable(true);
			popupWindow.showAsDropDown(btType);
			popupWindow.update();
		}
	}

	private void submit() {
		// Checks run in order: login first, then the message. A request is built only when both
		// pass.
		if (!GlobalData.hadLogin())
			Util.LoginPopWindow(FeedbackActivity.this);
		else if (TextUtils.isEmpty(etMessage.getText().toString().trim())) {
			etMessage.setError(Html
					.fromHtml("<font color ='#ff0000'>输入内容不能为空</font>"));
			etMessage.requestFocus();
		} else {
			String url = ApiUrl.Feedback;
			Map<String, String> params = new HashMap<String, String>();
			params.put("Cer", GlobalData.curUser.getCryptoCer());
			params.put("Type", type);
			// Content is sent untrimmed. Trimming is used only for the emptiness check, so
			// whitespace-only messages are rejected but surrounding spaces are kept.
			params.put("Content", etMessage.getText().toString());
			params.put("Mobile", etNumber.getText().toString());
			params.put("Remark", etModel.getText().toString());
			params.put("App", String.valueOf(GlobalData.app));
			params.put("V", String.valueOf(Util.getVersionInfo(FeedbackActivity.this)));
			params.put("Serial", Util.getIMEI(FeedbackActivity.this));

			GsonRequest<FeedBack> request = new GsonRequest<FeedBack>(Request.Method.POST, url, params,
					FeedBack.class, new Response.Listener<FeedBack>() {
				@Override
				public void onResponse(FeedBack feedBack) {
					// On success the screen stays open with the form still filled; a non-zero code
					// shows the server's error text.
					if (feedBack.getCode() == 0) {
						MyToast.makeText(FeedbackActivity.this, "谢谢您的反馈，提交成功", Toast.LENGTH_LONG);
					} else {
						Util.networkCodeStrToast(FeedbackActivity.this.getApplicationContext(), feedBack.getErrMsg());
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Util.networkErrorToast(FeedbackActivity.this.getApplicationContext());
				}
			});
			MySingleton.getInstance(FeedbackActivity.this).addToRequestQueue(request);
		}
	}
}
