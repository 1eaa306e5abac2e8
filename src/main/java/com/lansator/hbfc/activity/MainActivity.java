/*
 * Hosts the home screen, where a two-button radio group switches between a news fragment and an
 * activities fragment stacked in realtabcontent. Header and footer views open the message center,
 * publishing, user center and search. Every tab switch runs through loadFragment, which re-reads
 * both fragments by tag, hides them, then adds or shows the chosen one in the shared transaction
 * ft, which the show methods fill and the caller commits. A high-priority broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, turns push-message broadcasts into an
 * alert notice and an unread badge.
 */
package com.lansator.hbfc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.fragment.activities.ActivitiesFragment;
import com.lansator.hbfc.activity.fragment.news.NewsFragment;
import com.lansator.hbfc.activity.news.MessageCenterActivity;
import com.lansator.hbfc.activity.news.SearchActivity;
import com.lansator.hbfc.activity.usercenter.PublishActivities;
import com.lansator.hbfc.activity.usercenter.UserCenterActivity;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.LogUtil;
import com.lansator.hbfc.core.MyApplication;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.interfaces.QuickReturnInterface2;
import com.lansator.hbfc.utils.AccountUtil;
import com.lansator.hbfc.widget.AlertDialog;
import com.lansator.hbfc.widget.CircleImageView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class MainActivity extends FragmentActivity implements QuickReturnInterface2 {

	@InjectView(R.id.realtabcontent)
	FrameLayout realtabcontent;
	@InjectView(R.id.rb_news)
	RadioButton rbNews;
	@InjectView(R.id.rb_activities)
	RadioButton rbActivities;
	@InjectView(R.id.iv_home_title_search)
	ImageView ivSearch;
	@InjectView(R.id.rl_home_bottom)
	RelativeLayout mQuickRuturnFooterRelativeLayout;
	@InjectView(R.id.iv_publish)
	ImageView iv_publish;
	@InjectView(R.id.iv_messagetip)
	CircleImageView ivMessagetip;
	/**
	 * Shared state: init or loadFragment opens it, showNewsTab or showActivitiesTab queue add,
	 * show or hide operations on it, and the method that opened it commits it.
	 */
	private FragmentTransaction ft;
	private FragmentManager fm;
	private ActivitiesFragment activitiesFragment;
	private NewsFragment newsFragment;
	/** 标识位,用于标识当前选择的是哪个Tab */
	private String TAB_NEWS = "news";
	private String TAB_ACTIVITIES = "activities";
	private String TAB_HOME = "home";
	private String LOGTAG = LogUtil.makeLogTag(MainActivity.class);
	private Handler mHandler;
	/**
	 * Static, so it reflects whichever MainActivity instance last resumed or paused.
	 */
	public static boolean isForeground = false;
	public class MessageReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast whose action is not MESSAGE_RECEIVED_ACTION is ignored; the extras
			// line is added only when extras is non-empty, so a message "hi" with no extras yields
			// just "message : hi".
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append( "message : " + messge + "\n");
				if (!TextUtils.isEmpty(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
				setCostomMsg(showMsg.toString());
	
			}
		}
	}
	
	private MessageReceiver mMessageReceiver;
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static final int CHANNELREQUEST = 1;
	public static final int CHANNELRESULT = 100;
	/**
	 * Worked path: checking rb_activities sets tabId to activities and swaps the two text colours.
	 * loadFragment then hides both fragments and adds a new ActivitiesFragment on first use, or
	 * shows the one found by tag after that.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// An unknown id leaves this default, so loadFragment falls back to the news tab.
			String tabId = TAB_NEWS;
			switch (checkedId) {
			case R.id.rb_news:
				tabId = TAB_NEWS;
				rbNews.setTextColor(getResources().getColor(R.color.blue2));
				rbActivities.setTextColor(getResources().getColor(R.color.white));
				break;
			case R.id.rb_activities:
				tabId = TAB_ACTIVITIES;
				rbNews.setTextColor(getResources().getColor(R.color.white));
				rbActivities.setTextColor(getResources().getColor(R.color.blue2));
				break;

			default:
				break;
			}
			loadFragment(tabId);
		}
	};

	@OnClick(R.id.tv_message)
	public void messageCenter() {
		// A user who is not logged in gets the login popup and keeps the badge; a logged-in user
		// first has the badge and the stored flag cleared, then the message center opens.
		if (!GlobalData.hadLogin()) {
			Util.LoginPopWindow(this);
		} else {
			ivMessagetip.setVisibility(View.GONE);
			GlobalData.curUser.setHasNewMemssage(0);
			Intent intent = new Intent(MainActivity.this,
					MessageCenterActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.iv_publish)
	void publishActivity() {
		if (!GlobalData.hadLogin()) {
			Util.LoginPopWindow(this);
		} else {
			Intent intent = new Intent(MainActivity.this, PublishActivities.class);
			// Tells PublishActivities that it was opened from this screen.
			intent.putExtra("origin", PublishActivities.FROM_MAINACTIVITY);
			startActivity(intent);
		}
	}

	@OnClick(R.id.tv_mine)
	public void userCenter() {
		Intent intent = new Intent(MainActivity.this, UserCenterActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.iv_home_title_search)
	void search() {
		Intent intent = new Intent(this, SearchActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Injection must come before init, which uses rg_top and ivSearch.
		ButterKnife.inject(this);
		init();
		// 检查软件更新
		Util.checkVersionUpdate(this);
		// 用上次保存的账号自动登录
		AccountUtil.autoLogin(this);
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		};
		registerMessageReceiver();
	}
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// SYSTEM_HIGH_PRIORITY only orders delivery among receivers of an ordered broadcast; this
		// receiver does not abort it.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		// Registered at runtime, so messages arrive only while this activity exists; onDestroy
		// must unregister this same instance.
		registerReceiver(mMessageReceiver, filter);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void init() {
		rg_top.setOnCheckedChangeListener(checkedChangeListener);
		fm = getSupportFragmentManager();
		// At startup both fragment fields are null, so showNewsTab adds a new NewsFragment tagged
		// news, committed right after without the tag lookup that loadFragment does.
		ft = fm.beginTransaction();

		showNewsTab();
		ft.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
		// The badge is only switched on here; it is cleared by messageCenter or
		// setMessageTipVisible.
		if(GlobalData.hadLogin() && GlobalData.curUser.getHasNewMemssage() == 1){
			ivMessagetip.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the receiver registered in registerMessageReceiver and cancels queued Croutons
		// tied to this activity.
		unregisterReceiver(mMessageReceiver);
		Crouton.cancelAllCroutons();
	}

	/**
	 * 消息
	 */
	private void showNewsTab() {
		// A fresh fragment is added only when none was found by tag; otherwise the existing one is
		// shown and keeps its state.
		if (newsFragment == null) {
			ft.add(R.id.realtabcontent, new NewsFragment(), TAB_NEWS);
		} else {
			ft.show(newsFragment);
		}
		ivSearch.setVisibility(View.VISIBLE);
	}

	/**
	 * 活动
	 */
	private void showActivitiesTab() {
		if (activitiesFragment == null) {
			ft.add(R.id.realtabcontent, new ActivitiesFragment(), TAB_ACTIVITIES);
		} else {
			ft.show(activitiesFragment);
		}
		// The search icon appears only on the news tab; INVISIBLE keeps its space in the header.
		ivSearch.setVisibility(View.INVISIBLE);
	}

	/**
	 * 加载Fragment
	 * 
	 * @param tabId
	 *            :fragment标识
	 */
	private void loadFragment(String tabId) {

		// Refreshed from the FragmentManager by tag on each switch, so a fragment added earlier is
		// found and shown again instead of being added twice.
		newsFragment = (NewsFragment) fm.findFragmentByTag(TAB_NEWS);
		activitiesFragment = (ActivitiesFragment) fm.findFragmentByTag(TAB_ACTIVITIES);

		// A new transaction is needed each time because the previous one was already committed.
		ft = fm.beginTransaction();
		hideOtherFragment();
		if (tabId.equals(TAB_NEWS)) {
			showNewsTab();
		} else if (tabId.equals(TAB_ACTIVITIES)) {
			showActivitiesTab();
		}
		// Allows the commit even after state has been saved, in which case this change may be lost
		// if the activity is restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * 隐藏各个Fragment
	 */
	private void hideOtherFragment() {

		// Pops every back stack entry before hiding; popBackStack is queued, so the pops run after
		// this method returns.
		int backCount = getSupportFragmentManager().getBackStackEntryCount();
		for (int i = 0; i < backCount; i++) {
			getSupportFragmentManager().popBackStack();
		}
		if (newsFragment != null) {
			ft.hide(newsFragment);
		}
		if (activitiesFragment != null) {
			ft.hide(activitiesFragment);
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN opens the dialog, so one Back press shows it once. Back stops here, so
		// the dialog decides; other keys go to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			new AlertDialog(this)
					.builder()
					.setMsg(getResources().getString(R.string.exitdialog_msg))
					.setPositiveButton(
							getResources()
									.getString(R.string.logindialog_sure),
							new View.OnClickListener() {
								// Confirm hands over to the application's exit; no action is set
								// for cancel.
								@Override
								public void onClick(View v) {
									((MyApplication) getApplication()).exit();
								}
							})
					.setNegativeButton(
							getResources().getString(
									R.string.logindialog_cancel), null).show();
		}
		return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}

	@Override
	public RelativeLayout getBottoms() {
		// Gives fragments the bottom bar through QuickReturnInterface2.
		return mQuickRuturnFooterRelativeLayout;
	}
	/**
	 * Shows a fixed notice anchored in realtabcontent and reveals the unread badge.
	 */
	private void setCostomMsg(String msg){
		Crouton.makeText(this, "您有新的消息，点击消息中心查看", Style.ALERT, realtabcontent).show();
		ivMessagetip.setVisibility(View.VISIBLE);
	}
	public void setMessageTipVisible(int visibility){
		ivMessagetip.setVisibility(visibility);
	}
	/**
	 * Injected like the fields above despite being declared last; init depends on it.
	 */
	@InjectView(R.id.rg_top)
	RadioGroup rg_top;

	@InjectView(R.id.tv_message)
	TextView tvMessage;

	@InjectView(R.id.tv_mine)
	TextView tv_mine;
}
