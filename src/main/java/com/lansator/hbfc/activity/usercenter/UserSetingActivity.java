/*
 * Shows the settings screen: it sets the title from a string resource and turns taps on its rows
 * into navigation. Feedback and about-us open their own screens, while version update hands the
 * check to Util.checkVersionUpdate. onCreate must set the layout and inject the views before
 * setListener attaches this activity as the shared click listener.
 */
package com.lansator.hbfc.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.core.Util;

public class UserSetingActivity extends AbstractSwipeBackActivity implements View.OnClickListener{

	@InjectView(R.id.rl_feedback)
	RelativeLayout rl_feedback;
	@InjectView(R.id.rl_aboutus)
	RelativeLayout rl_aboutus;
	@InjectView(R.id.rl_versionUpdate)
	RelativeLayout rl_versionUpdate;
	@InjectView(R.id.bt_logout)
	Button bt_logout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usersetting);
		// Injection has to come after setContentView and before setListener, or the fields are
		// still null when listeners are attached.
		ButterKnife.inject(this);
		
		init();
		setListener();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void init() {
		setTitle(getResources().getString(R.string.settings));
	}

	/**
	 * Only the three rows get this listener, so onClick handles just their ids.
	 */
	private void setListener() {
		rl_aboutus.setOnClickListener(this);
		rl_feedback.setOnClickListener(this);
		rl_versionUpdate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.rl_feedback:
			intent.setClass(this, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_aboutus:
			intent.setClass(this, AboutUsActvity.class);
			startActivity(intent);
			break;
		case R.id.rl_versionUpdate:
			// The check is handed to Util with this activity as context; no screen is started
			// here.
			Util.checkVersionUpdate(this);
			break;
		default:
			break;
		}
	}


}
