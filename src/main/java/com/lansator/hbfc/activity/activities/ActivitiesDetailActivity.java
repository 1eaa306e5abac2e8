/*
 * Shows the detail page of one activity, loaded by the id passed in the starting Intent. Opening
 * the page or reloading it sends three independent requests: the detail, a short list of joined
 * members and the first page of comments. Only the detail response switches the loading view to
 * the content. The detail's status, join state and join URL decide how the action button looks and
 * what it does: join through a web page or an API call, cancel joining, or just show a notice.
 * Comments are paged: currentPage and isCommentDataLoading are shared by initial loads,
 * reply-count clicks, posting and scroll-to-bottom paging. Praise, sharing, the map preview and
 * the comment dialog are driven by the click handlers bound in the view injector.
 */
package com.lansator.hbfc.activity.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.activity.imageshow.ImageGalleryActivity;
import com.lansator.hbfc.activity.usercenter.BaiduMapActivity;
import com.lansator.hbfc.adapter.CommentAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ActivityDetail;
import com.lansator.hbfc.model.ActivityDetailData;
import com.lansator.hbfc.model.Comment;
import com.lansator.hbfc.model.CommentData;
import com.lansator.hbfc.model.CommentPublish;
import com.lansator.hbfc.model.CommonData;
import com.lansator.hbfc.model.JoinMembers;
import com.lansator.hbfc.model.JoinMembersData;
import com.lansator.hbfc.model.SimpleCount;
import com.lansator.hbfc.model.SimpleCountCommonData;
import com.lansator.hbfc.utils.FileUtils;
import com.lansator.hbfc.utils.ViewUtil;
import com.lansator.hbfc.widget.InputMethodLayout;
import com.lansator.hbfc.widget.ListViewForScrollView;
import com.lansator.hbfc.widget.LoadingView;
import com.lansator.hbfc.widget.ScrollBottomScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitiesDetailActivity extends AbstractSwipeBackActivity
		implements ViewPager.OnPageChangeListener, LoadingView.ReloadListener,
		ScrollBottomScrollView.ScrollBottomListener, InputMethodLayout.onKeyboardsChangeListener {
	private static final String TEXT_JOIN = "我要报名";
	private static final String TEXT_CANCEL_JOIN = "取消报名";
	private static final String TEXT_TITLE = "详细";
	private static final String TEXT_HAS_PRAISE = "您已经赞过了";
	/**
	 * LOGIN and JOIN are request codes that onActivityResult switches on, for the login prompt and
	 * the join web page.
	 */
	private static final int LOGIN = 1;
	private static final int JOIN = 2;
	/**
	 * Sent as the Type parameter both when fetching comments and when posting one, so both
	 * requests address the same comment category.
	 */
	private static int TYPE = 2;
	/**
	 * Page size for the members preview. Only the first page is fetched here; the full list is
	 * opened from the list header.
	 */
	private static final int DEFAULT_SHOW_MEMBER = 5;
	@InjectView(R.id.sv_content)
	ScrollBottomScrollView sv_content;

	@InjectView(R.id.vp_images)
	ViewPager vp_images;

	@InjectView(R.id.loadingView)
	LoadingView loadingView;

	@InjectView(R.id.rl_images)
	RelativeLayout rl_images;

	@InjectView(R.id.indicator_images)
	LinearLayout indicator_images;

	@InjectView(R.id.tv_remark)
	TextView tv_remark;
	
	@InjectView(R.id.ll_write_comment)
	LinearLayout llWriteComment;
	
	@InjectView(R.id.reply_count)
	TextView replyCount;

	@InjectView(R.id.fl_reply_count)
	FrameLayout flReplyCount;

	@InjectView(R.id.rl_share)
	RelativeLayout rlShare;
	
	@InjectView(R.id.bottom_operation_panel)
	LinearLayout llOperationPanel;

	@InjectView(R.id.divide_line_layout)
	View divideLineLayout;
	
	@InjectView(R.id.iv_praise)
	ImageView iv_praise;

	@InjectView(R.id.praise_count)
	TextView tv_praise_count;

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.iv_businessLogo)
	ImageView ivBusinessLogo;

	@InjectView(R.id.rl_businessLogo)
	RelativeLayout rlBusinessLogo;

	@InjectView(R.id.tv_businessLogoName)
	TextView tv_businessLogoName;

	@InjectView(R.id.tv_address)
	TextView tvAddress;

	@InjectView(R.id.rl_address)
	RelativeLayout rlAddress;

	@InjectView(R.id.iv_time)
	ImageView ivTime;

	@InjectView(R.id.tv_time)
	TextView tvTime;

	@InjectView(R.id.rl_time)
	RelativeLayout rlTime;

	@InjectView(R.id.tv_content)
	TextView tvContent;

	@InjectView(R.id.ll_content)
	LinearLayout llContent;

	@InjectView(R.id.lv_members)
	ListViewForScrollView lvMembers;

	@InjectView(R.id.lv_comments)
	ListViewForScrollView lvComments;

	@InjectView(R.id.bt_action)
	Button bt_action;

	@InjectView(R.id.mapView)
	ImageView mapView;

	@InjectView(R.id.iv_mapArrow)
	ImageView iv_mapArrow;

	@InjectView(R.id.rootView)
	InputMethodLayout rootView;

	@InjectView(R.id.rl_remark)
	RelativeLayout rl_remark;

	@InjectView(R.id.bt_cancel)
	Button bt_cancel;

	/**
	 * Kept across reloads; refreshPageView reapplies it, so an open map preview stays open after
	 * the detail is fetched again.
	 */
	private boolean isMapShowing = false;

	private int id;// 活动id
	private String title;// 活动title
	/**
	 * Credential string appended to requests. It stays empty until a user is logged in, and is
	 * re-read from the current user before each request that needs a login.
	 */
	private String cer = "";
	protected DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private SimplePagerAdapter mPageAdapter;
	private LayoutInflater mLayoutInflater;
	private int activityStatus; // 0-线上报名；1-活动结束；2-活动取消

	/**
	 * Set while a comment page request is in flight. loadComments drops calls made while it is
	 * set, and both response paths clear it.
	 */
	private boolean isCommentDataLoading = false;

	/**
	 * 1-based comment page. It is reset to 1 before full comment refreshes, advanced by scroll
	 * paging and stepped back when a page request fails.
	 */
	private int currentPage = 1;

	/** 评论数据 */
	private List<CommentData> commentDatas = new ArrayList<CommentData>();

	private CommentAdapter commentAdapter;

	/** 热评加载状态，false表示未加载，true表已加载 */
	private boolean commentLoaded = false;

	/** 标记是否已经赞过了 */
	private boolean isHasPraise = false;

	private ActivityDetailData mActivityDetailData;

	private int praise_count = 0;

	private AlertDialog dialog;

	private EditText et_content;

	/**
	 * Total comment count from the last successful comment response; clickReplyCount does nothing
	 * while it is 0.
	 */
	private int replyCountInt = 0;

	/** 底部，加载更多 */
	private View commentListFooterView;

	/**
	 * Kept in a field so the same header instance can be removed later when the member list comes
	 * back empty.
	 */
	View headerView;

	private double latitude;

	private double longitude;

	private String joinUrl = "";

	private String mapUrl = "";

	/**
	 * Guards against sending a second praise request before the first one has answered.
	 */
	private boolean isProcessingPraise = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before inject, and inject before init, because init
		// immediately uses the injected views.
		setContentView(R.layout.activity_activitiesdetail_native);
		ButterKnife.inject(this);
		init();
	}

	private void init() {
		setTitle(TEXT_TITLE);

		// A missing id extra becomes 0 and is sent to the server as such.
		id = getIntent().getIntExtra("id", 0);

		title = getIntent().getStringExtra("title");

		setListeners();

		mLayoutInflater = getLayoutInflater();

		// A user who is already logged in gets their credential on the first requests; otherwise
		// cer stays empty.
		if (GlobalData.curUser != null) {
			cer = GlobalData.curUser.getCryptoCer();
		}

		// These options, with a loading placeholder, are shared by the pager images and the map
		// preview.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageOnLoading(R.drawable.image_loading_large)
				.build();

		loadData();
	}

	private void loadData() {
		// The detail URL puts the id directly after the endpoint and then adds the common
		// parameters and the credential.
		String url = ApiUrl.JoinActivityGetDetail + id
				+ Util.commonInfoStart(this) + "&cer=" + cer;
		loadStart();
		GsonRequest<ActivityDetail> request = new GsonRequest<ActivityDetail>(
				url, ActivityDetail.class,
				new Response.Listener<ActivityDetail>() {
					@Override
					public void onResponse(ActivityDetail detailObject) {
						mActivityDetailData = detailObject
								.getData();
						// Both a zero code and non-null data are required. Anything else, like a
						// network error, shows the failure state of the loading view with its
						// reload option.
						if (detailObject.getCode() == 0
								&& mActivityDetailData != null) {
							// These fields are stored before refreshPageView because
							// setBTActionJoin reads activityStatus and joinUrl while building the
							// button.
							joinUrl = mActivityDetailData.getJoinUrl();
							mapUrl = mActivityDetailData.getMapUrl();
							latitude = mActivityDetailData.getLatitude();
							longitude = mActivityDetailData.getLongitude();
							activityStatus = mActivityDetailData.getStatus();
							praise_count = mActivityDetailData.getPraiseCount();
							refreshPageView(mActivityDetailData);
							loadSuccess();
						} else {
							loadFail();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						volleyError.printStackTrace();
						loadFail();
					}
				});
		MySingleton.getInstance(this).addToRequestQueue(request);

		// Members and comments are requested at once, without waiting for the detail, and their
		// failures do not affect the loading view.
		loadJoinMembers();

		// true scrolls back to the top once the first comments arrive, from page 1 again.
		currentPage = 1;
		loadComments(true);
	}

	private void setListeners() {
		vp_images.setOnPageChangeListener(this);
		loadingView.setReloadListener(this);
		rootView.setOnKeyboardsStateListener(this);
	}

	/**
	 * Called by the loading view's retry, after a cancelled join and after a login; each time it
	 * repeats all three requests.
	 */
	@Override
	public void reload() {
		loadData();
	}

	private void refreshPageView(ActivityDetailData data) {
		// Status 2 shows the remark panel. When the remark is empty the text view keeps whatever
		// it showed before.
		if(activityStatus == 2){
			if (!TextUtils.isEmpty(data.getReMark())) {
				tv_remark.setText(data.getReMark());
			}
			rl_remark.setVisibility(View.VISIBLE);
		}else {
			rl_remark.setVisibility(View.GONE);
		}
		// 初始化ViewPager
		initViewPager(data);
		// 标题和赞的数量
		tvTitle.setText(data.getTitle());
		tv_praise_count.setText(String.valueOf(data.getPraiseCount()));
		// 机构信息
		if (!TextUtils.isEmpty(data.getBusinessName())) {
			tv_businessLogoName.setText(data.getBusinessName());
			// A separate option set without the large loading placeholder is used for the small
			// business logo.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.ARGB_8888).build();
			imageLoader.displayImage(data.getBusinessLogo(), ivBusinessLogo,
					options);
			rlBusinessLogo.setVisibility(View.VISIBLE);
		} else {
			rlBusinessLogo.setVisibility(View.GONE);
		}

		// 活动地址
		tvAddress.setText(data.getAddress());
		// 地图
		if (isMapShowing) {
			mapView.setVisibility(View.VISIBLE);
			iv_mapArrow.setBackgroundResource(R.drawable.arrow_bottom_gray);
		} else {
			mapView.setVisibility(View.GONE);
			iv_mapArrow.setBackgroundResource(R.drawable.arrow_right);
		}
		// 活动时间
		String time_str;
		// With start "A" and end "B" the label reads "A 至 B"; with no start time only the end time
		// is shown.
		if (TextUtils.isEmpty(data.getStartTime())) {
			time_str = data.getEndTime();
		} else {
			time_str = data.getStartTime() + " 至 " + data.getEndTime();
		}
		tvTime.setText(time_str);

		// 活动介绍
		if (!TextUtils.isEmpty(data.getContent())) {
			tvContent.setText(data.getContent());
			llContent.setVisibility(View.VISIBLE);
		} else {
			llContent.setVisibility(View.GONE);
		}

		// Creators get no action button. Others get the join or cancel-join form of the button,
		// picked from their join status.
		if (data.getIsCreator() == 1) {// 如果是创办人
			bt_action.setVisibility(View.GONE);
		} else {
			bt_action.setVisibility(View.VISIBLE);
			if (data.getMemberJoinStatus() == 0) {// 0-未报名
				setBTActionJoin();
			} else { // 1-已报名
				setBTActionCancelJoin();
			}
		}

	}

	/**
	 * 我要报名
	 */
	private void requestJoinInterface() {
		// A guest gets the login prompt with the LOGIN request code, and onActivityResult reloads
		// the page after a successful login.
		if (!GlobalData.hadLogin()) {
			Util.LoginPopWindow(this, LOGIN);
		} else {
			cer = GlobalData.curUser.getCryptoCer();
			String url = ApiUrl.JoinActivityJoin + Util.commonInfoStart(this)
					+ "&Cer=" + cer + "&Id=" + id;
			GsonRequest<com.lansator.hbfc.model.Error> request = new GsonRequest<com.lansator.hbfc.model.Error>(
					url, com.lansator.hbfc.model.Error.class,
					new Response.Listener<com.lansator.hbfc.model.Error>() {
						@Override
						public void onResponse(com.lansator.hbfc.model.Error data) {
							// On success the button switches to cancel mode and the members
							// preview is refreshed without reloading the whole page.
							if (data.getCode() == 0) {
								MyToast.makeText(ActivitiesDetailActivity.this, "已成功报名", Toast.LENGTH_SHORT);
								setBTActionCancelJoin();
								loadJoinMembers();
							} else {
								Util.networkCodeStrToast(ActivitiesDetailActivity.this, data.getErrMsg());
							}

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							volleyError.printStackTrace();
							Util.networkErrorToast(ActivitiesDetailActivity.this);
						}
					});
			MySingleton.getInstance(this).addToRequestQueue(request);
		}
	}

	/**
	 * 取消报名
	 * */
	private void requestCancelJoinInterface() {
		if (!GlobalData.hadLogin()) {
			Util.LoginPopWindow(this, LOGIN);
		} else {
			cer = GlobalData.curUser.getCryptoCer();
			String url = ApiUrl.JoinActivityCancelJoin
					+ Util.commonInfoStart(this) + "&Cer=" + cer + "&Id=" + id;
			// This request uses POST, but its parameters still travel in the URL query.
			GsonRequest<CommonData> request = new GsonRequest<CommonData>(
					Request.Method.POST, url, CommonData.class,
					new Response.Listener<CommonData>() {
						@Override
						public void onResponse(CommonData data) {
							// A non-zero code is shown. On success the whole page reloads so
							// the status and members refresh.
							if (data.getCode() == 0) {
								MyToast.makeText(ActivitiesDetailActivity.this,
										"已取消报名", Toast.LENGTH_SHORT);
								setBTActionJoin();
								reload();
							} else {
								Util.networkCodeStrToast(ActivitiesDetailActivity.this, data.getCode());
							}

						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							volleyError.printStackTrace();
							Util.networkErrorToast(ActivitiesDetailActivity.this);
						}
					});
			MySingleton.getInstance(this).addToRequestQueue(request);
		}
	}

	/**
	 * Picks the button's look and click action from activityStatus. Status 0 joins through the web
	 * page when joinUrl is set and through the join API otherwise. Statuses 1 and 2 grey the
	 * button and only show a notice. For any other status the background and listener stay as they
	 * were, and only the text is set below.
	 */
	private void setBTActionJoin() {// 我要报名
		if(activityStatus == 0){
			if (!TextUtils.isEmpty(joinUrl)) {
				bt_action
						.setBackgroundResource(R.drawable.blue_solid_rounded_bg);
				bt_action.setTextColor(Color.WHITE);
				bt_action.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!GlobalData.hadLogin()) {
							// This login prompt gets no request code, unlike the others in this
							// class, so onActivityResult has no LOGIN case to handle for it.
							Util.LoginPopWindow(ActivitiesDetailActivity.this);
						} else {
							cer = GlobalData.curUser.getCryptoCer();
							// The join page URL is joinUrl followed by the common parameters and
							// the current credential.
							String url = joinUrl + Util.commonInfoStart(ActivitiesDetailActivity.this) + "&Cer=" + cer;
							Intent intent = new Intent(
									ActivitiesDetailActivity.this,
									CommonWebViewActivity.class);
							intent.putExtra("url",url);
							intent.putExtra("titlename", title);
							// The web page's result comes back in onActivityResult under JOIN,
							// either to switch the button or to show a message.
							startActivityForResult(intent, JOIN);
						}

					}
				});
			} else {
				// Only the background is changed here; the text color stays as set earlier.
				bt_action
						.setBackgroundResource(R.drawable.blue_solid_rounded_bg);
				bt_action.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestJoinInterface();
					}
				});
			}
		}else if(activityStatus == 1){
			bt_action
					.setBackgroundResource(R.drawable.grey_solid_rounded_bg);
			bt_action.setTextColor(Color.BLACK);
			bt_action.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyToast.makeText(ActivitiesDetailActivity.this,
							"此活动已结束", Toast.LENGTH_SHORT);
				}
			});
		}else if(activityStatus == 2){
			bt_action
					.setBackgroundResource(R.drawable.grey_solid_rounded_bg);
			bt_action.setTextColor(Color.BLACK);
			bt_action.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyToast.makeText(ActivitiesDetailActivity.this,
							"此活动已取消", Toast.LENGTH_SHORT);
				}
			});
		}
		bt_action.setText(TEXT_JOIN);
	}

	/**
	 * Applied whatever the status is, so a joined user can always cancel.
	 */
	private void setBTActionCancelJoin() {// 取消报名
		bt_action.setBackgroundResource(R.drawable.grey_solid_rounded_bg);
		bt_action.setTextColor(Color.WHITE);
		bt_action.setText(TEXT_CANCEL_JOIN);
		bt_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestCancelJoinInterface();
			}
		});
	}

	/**
	 * 加载报名人员信息
	 */
	private void loadJoinMembers() {
		// Asks for page 1 holding DEFAULT_SHOW_MEMBER entries, with the credential.
		String url = ApiUrl.JoinActivityGetJoinMembers
				+ Util.commonInfoStart(this) + "&ActivityId=" + id
				+ "&PageIndex=1&PageSize=" + DEFAULT_SHOW_MEMBER + "&Cer=" + cer;
		GsonRequest<JoinMembers> request = new GsonRequest<JoinMembers>(
				url, JoinMembers.class,
				new Response.Listener<JoinMembers>() {
					@Override
					public void onResponse(JoinMembers retObject) {
						// A non-zero code or null data leaves the current list as it is; network
						// errors are only logged.
						if (retObject.getCode() == 0) {
							List<JoinMembersData> data = retObject.getData();
							if (data != null) {
								// Each member becomes a map whose keys match the from-array of the
								// SimpleAdapter below: nickname on the left, join time on the
								// right.
								List<Map<String, Object>> adapterData = new ArrayList<Map<String, Object>>();
								for (JoinMembersData d : data) {
									Map<String,Object> adapterMap = new HashMap<String, Object>();
									adapterMap.put("leftText",d.getNickName());
									adapterMap.put("rightText",d.getJoinTime());
									adapterData.add(adapterMap);
								}
								SimpleAdapter joinMembersAdapter = new SimpleAdapter(ActivitiesDetailActivity.this,adapterData,
										R.layout.left_right_text_item,new String[]{"leftText","rightText"},new int[]{R.id.left_text,R.id.right_text});
								// Adds the header once, when the first non-empty list arrives, and
								// removes it when a later list is empty. Repeat loads therefore
								// never stack headers.
								if (lvMembers.getHeaderViewsCount() == 0 && data.size() > 0) {
									headerView = LayoutInflater.from(ActivitiesDetailActivity.this).inflate(R.layout.enter_listview_header, null);
									TextView textView = (TextView) headerView.findViewById(R.id.header_title);
									textView.setText("已报名");
									headerView.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(ActivitiesDetailActivity.this, ShowJoinMembersActivity.class);
											intent.putExtra("title",title);
											intent.putExtra("id",id);
											startActivity(intent);
										}
									});
									lvMembers.addHeaderView(headerView);
								} else if (lvMembers.getHeaderViewsCount() > 0 && data.size() == 0) {
									lvMembers.removeHeaderView(headerView);
								}
								// The header is added before setAdapter, which older ListView
								// versions require.
								lvMembers.setAdapter(joinMembersAdapter);
							}
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						volleyError.printStackTrace();
					}
				});
		MySingleton.getInstance(this).addToRequestQueue(request);
	}

	/**
	 * 点击评论数，刷新评论并滚动到评论部分
	 */
	@OnClick(R.id.fl_reply_count)
	public void clickReplyCount() {
		// With no comments there is nothing to scroll to. Otherwise page 1 is requested again, and
		// the scroll uses the current layout without waiting for the response.
		if (replyCountInt != 0) {
			currentPage = 1;
			loadComments(false);
			sv_content.scrollTo(0, computeHotCommentsYPosition());
		}
	}

	/**
	 * 分享活动
	 */
	@OnClick(R.id.rl_share)
	public void shareActivities() {
		// A logged-in user's credential goes into the shared link.
		if (GlobalData.curUser != null) {
			cer = GlobalData.curUser.getCryptoCer();
		}
		String activitiesUrl = ApiUrl.ActivityDetails
				+ Util.commonInfoStart(this) + "&Id=" + id + "&Cer=" + cer;
		if (!TextUtils.isEmpty(activitiesUrl)) {
			final String logoFileName = "ic_launcher";
			final String logoFileExtend = ".png";
			// The share panel needs an image file, so the launcher icon is copied to the shared
			// image folder once and reused after that.
			if (!FileUtils.fileIsExists(FileUtils.PATH_IMGCOPY + "/"
					+ logoFileName + logoFileExtend)) {
				FileUtils.copyDrawableToSDCard(this, logoFileName,
						logoFileExtend);
			}
			OnekeyShare oks = new OnekeyShare();
			oks.disableSSOWhenAuthorize();
			// 设置标题
			oks.setTitle(getString(R.string.share));
			// 设置点击标题跳转的连接
			oks.setTitleUrl(activitiesUrl);

			oks.setText(title);
			// 设置分享图片文件路径
			oks.setImagePath(FileUtils.PATH_IMGCOPY + "/" + logoFileName
					+ logoFileExtend);
			// 设置分享链接
			oks.setUrl(activitiesUrl);
			// 设置site字段名称
			oks.setSite(getString(R.string.app_name));
			// 设置site链接
			oks.setSiteUrl(activitiesUrl);

			// 显示分享界面
			oks.show(this);
		} else {
			MyToast.makeText(this, "分享操作失败", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Gives the scroll offset where the comment list starts, assuming it sits at the bottom of the
	 * content. With a content height of 2400 and a list of 600, the result is 1800.
	 */
	private int computeHotCommentsYPosition() {

		return ViewUtil.getViewHeight(sv_content)
				- lvComments.getMeasuredHeight();
	}

	/**
	 * 加载热门评论
	 * 
	 * @param scrollToHead
	 *            加载完成时否滚动到头部
	 */
	private void loadComments(final boolean scrollToHead) {
		// Calls made while a page is loading are dropped, but any change the caller made to
		// currentPage stays.
		if (!isCommentDataLoading) {
			isCommentDataLoading = true;
			showCommentListMoreLoading();
			// Page 3 with a page size of 10 yields Type, Id, PageIndex=3 and PageSize=10, followed
			// by the common parameters. The query string starts here, so the append form of the
			// common info is used.
			String getCommentsUrl = ApiUrl.GetComments + "?Type=" + TYPE
					+ "&Id=" + this.id + "&PageIndex=" + currentPage
					+ "&PageSize=" + GlobalConfig.pageSize
					+ Util.commonInfoAdd(this);
			GsonRequest<Comment> commentRequest = new GsonRequest<Comment>(
					getCommentsUrl, Comment.class,
					new Response.Listener<Comment>() {

						@Override
						public void onResponse(Comment comment) {
							if (comment.getCode() == 0) {
								// The count is stored for clickReplyCount, and the badge is hidden
								// when it is 0.
								replyCountInt = comment.getCount();
								if (comment.getCount() > 0) {
									replyCount.setText(String.valueOf(comment
											.getCount()));
									replyCount.setVisibility(View.VISIBLE);
								} else {
									replyCount.setVisibility(View.GONE);
								}

								refreshCommentView(comment.getData(),
										comment.isHasNext());
								commentLoaded = true;
								if (scrollToHead) {
									sv_content.scrollTo(0, 0);
								}
							} else {
								commentLoaded = false;
								if (currentPage > 1) currentPage--; // the failed page is asked for again
								showCommentListLoadMore();
							}
							isCommentDataLoading = false;
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							volleyError.printStackTrace();
							commentLoaded = false;
							isCommentDataLoading = false;
							if (currentPage > 1) currentPage--; // the failed page is asked for again
						}
					});
			MySingleton.getInstance(this).addToRequestQueue(commentRequest);
		}
	}

	/**
	 * Entry point for replying to one comment; it opens the same dialog as a new comment, with the
	 * comment to cite.
	 */
	public void writeReplyForAComment(CommentData cd) {
			openPublishCommentDialog(cd);
	}

	/**
	 * 加载评论数据
	 */
	private void refreshCommentView(List<CommentData> commentData,
			boolean hasNext) {
		// Page 1 replaces the list and later pages append to it. After two pages of 10, a new
		// page-1 load leaves 10 items, not 30.
		if (currentPage == 1 && commentDatas.size() > 0) {
			commentDatas.clear();
		}
		// A page with no items removes the load-more footer, which also stops scroll-bottom
		// paging.
		if (commentData != null && commentData.size() > 0) {
			commentDatas.addAll(commentData);
			refreshCommentAdapter();
			if (hasNext) {
				addCommentListLoadMore();
				showCommentListLoadMore();
			}
		} else {
			removeCommentListLoadMore();
		}
		// The list is shown only if it holds comments, whatever the current page returned.
		if (commentDatas.size() > 0) {
			lvComments.setVisibility(View.VISIBLE);
		} else {
			lvComments.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新热门评论数据
	 */
	private void refreshCommentAdapter() {
		// The first call builds the adapter and adds the header before setAdapter. Later calls
		// only notify the adapter of the changed data.
		if (commentAdapter == null) {
			commentAdapter = new CommentAdapter(this, commentDatas,
					writeReplyOnClick);
			View headerView = LayoutInflater.from(this).inflate(
					R.layout.common_listview_header, null);
			TextView textView = (TextView) headerView
					.findViewById(R.id.header_title);
			textView.setBackgroundResource(R.drawable.hot_rap);
			lvComments.addHeaderView(headerView);
			lvComments.setAdapter(commentAdapter);
		} else {
			commentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 显示评论加载更多处于加载中
	 */
	private void showCommentListMoreLoading() {
		// Without a footer these footer helpers do nothing.
		if (commentListFooterView != null) {
			commentListFooterView.findViewById(R.id.ll_loading).setVisibility(
					View.VISIBLE);
			commentListFooterView.findViewById(R.id.tv_load_more).setVisibility(
					View.GONE);
		}
	}

	/**
	 * 显示评论加载更多模式
	 */
	private void showCommentListLoadMore() {
		if (commentListFooterView != null) {
			commentListFooterView
					.findViewById(R.id.ll_loading)
					.setVisibility(View.GONE);
			commentListFooterView.findViewById(R.id.tv_load_more).setVisibility(
					View.VISIBLE);
		}
	}

	/**
	 * 增加评论加载更多
	 */
	private void addCommentListLoadMore() {
		// The footer is created only once. Registering the scroll listener with it is what makes
		// reaching the bottom load the next page.
		if (commentListFooterView == null
				&& lvComments.getFooterViewsCount() == 0) {
			commentListFooterView = LayoutInflater.from(this).inflate(
					R.layout.common_listview_footer, null);

			lvComments.addFooterView(commentListFooterView);
			sv_content.setScrollBottomListener(this);
		}
	}

	/**
	 * 移除评论加载更多
	 */
	private void removeCommentListLoadMore() {
		// Drops the footer and unregisters the scroll listener together, so paging stops until a
		// later page reports more data.
		if (commentListFooterView != null
				&& lvComments.getFooterViewsCount() > 0) {
			lvComments.removeFooterView(commentListFooterView);
			commentListFooterView = null;
			sv_content.setScrollBottomListener(null);
		}
	}

	/**
	 * 打开发表评论窗口
	 * 
	 * @param citeComment
	 *            引用的评论，null表示不引用
	 */
	private void openPublishCommentDialog(final CommentData citeComment) {
		// The dialog object is reused, but its content view is rebuilt on each opening, so
		// et_content always points to the current input field.
		if (dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			dialog = builder.create();
		}
		// The dialog is shown before its window is configured because an AlertDialog installs its
		// own layout when it is shown, which would replace content set earlier.
		dialog.show();
		// 对话框显示在底部，并弹出输入法
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Clearing these flags lets the input field take focus so the soft keyboard can open along
		// with the dialog.
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		View view = getLayoutInflater().inflate(R.layout.edittext_dialog, null);
		et_content = (EditText) view.findViewById(R.id.et_content);
		Button bt_submit = (Button) view.findViewById(R.id.bt_submit);

		// 如果有引用则设置提示
		if (citeComment != null) {
			// A reply only changes the hint; the cited comment travels separately as
			// CiteCommentId.
			et_content.setHint("回复 " + citeComment.getNickName() + ":");
		}

		bt_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = et_content.getText().toString();
				// 内容为空时不发表
				if (!TextUtils.isEmpty(content)) {
					submitComment(et_content.getText().toString(), citeComment);
				}
			}
		});
		window.setContentView(view);
	}

	/**
	 * Posts the comment as form parameters. cer holds the last stored credential and is empty when
	 * no user was logged in.
	 */
	private void submitComment(String content, CommentData citeComment) {
		String url = ApiUrl.Comment;
		Map<String, String> params = new HashMap<String, String>();
		params.put("Cer", cer);
		params.put("Type", String.valueOf(TYPE));
		params.put("Id", String.valueOf(id));
		params.put("Content", content);
		if (citeComment != null) {
			// A cited comment with an id of 0 or less aborts the post and closes the dialog
			// without sending anything.
			if (citeComment.getId() <= 0) {
				MyToast.makeText(this,
						"引用的评论无效，发表评论失败", Toast.LENGTH_SHORT);
				if (dialog != null && dialog.isShowing()) {// 关闭dialog
					dialog.dismiss();
				}
				return;
			}
			params.put("CiteCommentId", String.valueOf(citeComment.getId()));
		}

		GsonRequest<CommentPublish> request = new GsonRequest<CommentPublish>(
				Request.Method.POST, url, params, CommentPublish.class,
				new Response.Listener<CommentPublish>() {

					@Override
					public void onResponse(CommentPublish publishResult) {
						// A null result does nothing, so the dialog stays open.
						if (publishResult != null) {
							if (publishResult.getCode() == 0) {
								MyToast.makeText(ActivitiesDetailActivity.this,
										"发表成功", Toast.LENGTH_SHORT);
								if (dialog != null && dialog.isShowing()) {// 关闭dialog
									dialog.dismiss();
								}

								// After posting, page 1 is reloaded so the new comment can appear,
								// and the view scrolls to the comment list right away.
								currentPage = 1;
								loadComments(false);
								// 滚动到评论部分
								sv_content
										.scrollTo(
												0,
												computeHotCommentsYPosition());

								// 关闭输入法
								if (et_content != null) {
									InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(
											et_content.getWindowToken(), 0);
								}

							} else {
								MyToast.makeText(ActivitiesDetailActivity.this,
										publishResult.getErrMsg(), Toast.LENGTH_SHORT);
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// On a network error the dialog stays open with the typed text.
						MyToast.makeText(ActivitiesDetailActivity.this, "评论发表失败",
								Toast.LENGTH_SHORT);
						volleyError.printStackTrace();
					}
				});
		MySingleton.getInstance(this).addToRequestQueue(request);
	}

	/**
	 * 发表评论
	 */
	@OnClick(R.id.ll_write_comment)
	public void writeComment() {
			openPublishCommentDialog(null);
	}

	/**
	 * Called by the scroll view when it reaches its bottom; that listener is only registered while
	 * the load-more footer exists.
	 */
	@Override
	public void scrollBottom() {
		loadMoreCommentData();
	}

	/**
	 * Moves to the next page before sending. Going from page 2 to 3 and then failing steps back to
	 * 2, so the next scroll asks for 3 again.
	 */
	private void loadMoreCommentData() {
		if (isCommentDataLoading) {
			return; // the page asked for is still loading
		}
		currentPage += 1;
		showCommentListMoreLoading();
		loadComments(false);
	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager(ActivityDetailData data) {
		// A new adapter is built on every refresh, and the indicator gets one dot per image only
		// when there are at least two.
		String[] imgs = data.getImgs();
		mPageAdapter = new SimplePagerAdapter(imgs);
		vp_images.setAdapter(mPageAdapter);
		if (imgs == null || imgs.length == 0) {
			rl_images.setVisibility(View.GONE);
		} else {
			rl_images.setVisibility(View.VISIBLE);
			if (imgs.length > 1) {
				indicator_images.removeAllViews();
				for (int i = 0; i < imgs.length; i++) {
					View indicatorView = mLayoutInflater.inflate(
							R.layout.view_pager_indicator_layout, null);
					indicator_images.addView(indicatorView);
				}
				// 活动取消
				if (data.getStatus() == 2) {
					indicator_images.setVisibility(View.GONE);
				} else {
					// A new adapter starts at page 0, so the first dot is marked selected.
					indicator_images.setVisibility(View.VISIBLE);
					((ImageView) (indicator_images.getChildAt(0)
							.findViewById(R.id.img)))
							.setImageResource(R.drawable.view_pager_indicator_selected);
				}
			} else {
				indicator_images.removeAllViews();
				indicator_images.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Pages the image URLs for the detail's gallery. Each page is an inflated layout that is also
	 * the key object the pager tracks.
	 */
	class SimplePagerAdapter extends PagerAdapter {

		private String[] imgUrls;

		public SimplePagerAdapter(String[] imgs) {
			imgUrls = imgs;
		}

		@Override
		public int getCount() {
			// A null image array counts as zero pages.
			return imgUrls == null ? 0 : imgUrls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity is the whole comparison.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// The page is inflated without attaching, then added by hand below, which the
			// PagerAdapter contract expects.
			View imageLayout = mLayoutInflater.inflate(
					R.layout.images_pager_item, container, false);
			ImageView iv = (ImageView) imageLayout
					.findViewById(R.id.imageView);
			// Tapping opens the full gallery at this page, with all URLs passed along.
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ActivitiesDetailActivity.this,
							ImageGalleryActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("imgUrls", imgUrls);
					startActivity(intent);
				}
			});
			String imgUrl = imgUrls[position];

			imageLoader.displayImage(imgUrl, iv, options);

			container.addView(imageLayout);
			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added for this position.
			container.removeView((View) object);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Highlights the dot at the selected position. It assumes the indicator has one child per
		// image, which initViewPager builds whenever there is more than one image.
		if (mActivityDetailData != null) {
			String[] imgs = mActivityDetailData.getImgs();
			if (imgs != null && imgs.length > 1) {
				for (int i = 0; i < imgs.length; i++) {
					ImageView img = (ImageView) (indicator_images.getChildAt(i)
							.findViewById(R.id.img));
					if (i == position) {
						img.setImageResource(R.drawable.view_pager_indicator_selected);
					} else {
						img.setImageResource(R.drawable.view_pager_indicator_normal);
					}
				}
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * The loading state hides the content until the detail response chooses success or failure.
	 */
	private void loadStart() {
		loadingView.setVisibility(View.VISIBLE);
		sv_content.setVisibility(View.GONE);
	}

	private void loadSuccess() {
		loadingView.setVisibility(View.GONE);
		sv_content.setVisibility(View.VISIBLE);
		// The loading view is told about the result as well as hidden.
		loadingView.onLoadSuccess();
	}

	private void loadFail() {
		loadingView.setVisibility(View.VISIBLE);
		sv_content.setVisibility(View.GONE);
		loadingView.onLoadFailed();

	}

	/**
	 * 活动点赞
	 */
	@OnClick(R.id.ll_praise)
	public void praise() {
		// Guests get the login prompt. Logged-in users get one praise request at a time, and a
		// repeat praise only shows TEXT_HAS_PRAISE.
		if (!GlobalData.hadLogin()) {
			Util.LoginPopWindow(this, LOGIN);
		} else {
			cer = GlobalData.curUser.getCryptoCer();
			if (isHasPraise) {
				MyToast.makeText(this, TEXT_HAS_PRAISE,
						Toast.LENGTH_SHORT);
			} else {
				if(!isProcessingPraise){
					// Set before the request is sent, and cleared again when the praise fails on the
					// network or with a code other than 44501, so it can be tried again.
					isHasPraise = true;
					isProcessingPraise = true;
					String praiseUrl = ApiUrl.JoinActivityPraise
							+ Util.commonInfoStart(this) + "&Id=" + id + "&Cer="
							+ cer;
					GsonRequest<SimpleCountCommonData> request = new GsonRequest<SimpleCountCommonData>(
							praiseUrl, SimpleCountCommonData.class,
							new Response.Listener<SimpleCountCommonData>() {
								@Override
								public void onResponse(SimpleCountCommonData data) {
									// On success the icon and count are set from the server's
									// count, not from a local increment.
									if (data.getCode() == 0) {
										SimpleCount sc = data.getData();
										iv_praise.setImageResource(R.drawable.like_click);
										praise_count = sc.getPraiseCount();
										tv_praise_count.setText(String.valueOf(sc
												.getPraiseCount()));
									} else {
										// Code 44501 keeps the praise marked and shows the liked
										// icon; any other error code clears the mark so the user
										// can try again. The message for the code is shown in both
										// cases.
										if (data.getCode() == 44501) {
											iv_praise.setImageResource(R.drawable.like_click);
											isHasPraise = true;
										} else {
											isHasPraise = false;
										}
										Util.networkCodeStrToast(ActivitiesDetailActivity.this,data.getCode());
									}
									isProcessingPraise = false;
								}
							}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							volleyError.printStackTrace();
							isHasPraise = false;
							isProcessingPraise = false;
						}
					});
					MySingleton.getInstance(this).addToRequestQueue(request);
				}

			}
		}

	}

	/**
	 * 显示定位地图
	 */
	@OnClick(R.id.rl_address)
	public void showMapView() {
		// Toggles the preview. The map image is fetched only on the first opening, while the view
		// has no drawable, and stays in the view after that.
		if (isMapShowing) {
			mapView.setVisibility(View.GONE);
			iv_mapArrow.setBackgroundResource(R.drawable.arrow_right);
			isMapShowing = false;
		} else {
			mapView.setVisibility(View.VISIBLE);
			if (mapView.getDrawable() == null) {
				imageLoader.displayImage(mapUrl, mapView, options);
			}
			iv_mapArrow.setBackgroundResource(R.drawable.arrow_bottom_gray);
			isMapShowing = true;
		}
	}

	/**
	 * 关闭活动取消说明
	 */
	@OnClick(R.id.bt_cancel)
	public void cancelRemark() {
		// Only hides the panel; the next detail reload shows it again for status 2.
		if(rl_remark.isShown()) {
			rl_remark.setVisibility(View.GONE);
		}
 	}

	/**
	 * Opens the map activity with the coordinates from the last successful detail response; before
	 * one arrives they are 0.
	 */
	@OnClick(R.id.mapView)
	public void clickMapView() {
		Intent intent = new Intent(this, BaiduMapActivity.class);
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		startActivity(intent);
	}

	/**
	 * Hiding the soft keyboard closes the comment dialog as well, so dismissing the keyboard also
	 * closes the input.
	 */
	@Override
	public void onKeyBoardStateChange(int state) {
		// -2 表示输入法已隐藏
		if (state == InputMethodLayout.KEYBOARD_STATE_HIDE) {
			if(dialog == null){
				return;
			}
			if (dialog != null && dialog.isShowing()) {// 关闭dialog
				dialog.dismiss();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK acts on LOGIN. A successful join switches the button and refreshes the
		// members without a full reload.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Reloads only if a user is really present after the login screen returns.
				case LOGIN:// 登录成功后刷新
					if (GlobalData.curUser != null) {
						cer = GlobalData.curUser.getCryptoCer();
						reload();
					}
					break;
				case JOIN:// 报名成功
					setBTActionCancelJoin();
					loadJoinMembers();
					break;
				default:
					break;
			}
		} else {
			// Any other join result may carry a message extra to show. The members are refreshed
			// either way.
			switch (requestCode) {
				case JOIN:
					if (data != null) {
						String msg = data.getStringExtra("msg");
						if (!TextUtils.isEmpty(msg)) {
							MyToast.makeText(ActivitiesDetailActivity.this,
									msg, Toast.LENGTH_SHORT);
						}
					}
					loadJoinMembers();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * CommentAdapter is given this listener and the clicked view's tag is read as a CommentData; a
	 * null tag does nothing.
	 */
	private View.OnClickListener writeReplyOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CommentData cd = (CommentData) v.getTag();
			if (cd != null) {
				writeReplyForAComment(cd);
			}
		}
	};
}
