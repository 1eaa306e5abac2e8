/*
 * A screen for publishing a new activity or editing an existing one. The user fills in the title,
 * introduction, sign-up end time, address and maximum join count, picks category and sign-up info
 * labels, and attaches poster images; publishing then sends one multipart POST with the images
 * zipped into a single file. Poster images live in the shared static list Bimp.tempSelectBitmap:
 * the grid adapter reads it, edit mode and the camera result add to it, and onDestroy clears it.
 * The address and its coordinates come from three paths: the first location fix is
 * reverse-geocoded into the address box, typed text is geocoded into latitude and longitude, and a
 * map screen's result replaces the text. The category and info labels are fetched from the server
 * after onCreate; only once they arrive, and only in edit mode, are the activity's own labels
 * preselected by simulated clicks.
 */
package com.lansator.hbfc.activity.usercenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.MainActivity;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.adapter.GridViewImageViewAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MultiPartGsonRequest;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.ActivityCatesItems;
import com.lansator.hbfc.model.ActivityDetailData;
import com.lansator.hbfc.model.ActivityInputItemDetails;
import com.lansator.hbfc.model.ActivityJoinInputItems;
import com.lansator.hbfc.model.JoinActivity;
import com.lansator.hbfc.utils.Bimp;
import com.lansator.hbfc.utils.FileUtils;
import com.lansator.hbfc.utils.ImageItem;
import com.lansator.hbfc.utils.ZipUtils;
import com.lansator.hbfc.widget.ActionSheetDialog;
import com.lansator.hbfc.widget.AlertDialog;
import com.lansator.hbfc.widget.FlowLayout;
import com.lansator.hbfc.widget.wheelview.JudgeDate;
import com.lansator.hbfc.widget.wheelview.WheelMain;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as its own GeoCoder result listener, and as the click listener for the time row, the map
 * icon and the publish button.
 */
public class PublishActivities extends AbstractSwipeBackActivity implements OnGetGeoCoderResultListener, View.OnClickListener {

    // 初始化全局 bitmap 信息
    public static Bitmap bimap;
    /**
     * The origin codes are compared with the "origin" extra read in init. They switch on edit-mode
     * behaviour and decide which screen onBackPressed opens.
     */
    public static byte FROM_MAINACTIVITY = 1;
    public static byte FROM_USERCENTER = 2;
    //操作来源: FROM_ACTIVITYEDIT-编辑活动
    public static byte FROM_ACTIVITYEDIT = 4;
    /**
     * Created in init and destroyed in onDestroy. It geocodes typed addresses and reverse-geocodes
     * the first location fix, and both results come back to this class's callbacks.
     */
    private GeoCoder mSearch = null; // 搜索模块
    private LocationClient mLocationClient = null;
    private BDLocationListener mListener = new MyLocationListener();
    private MyLocationData mLocData = null;
    /**
     * The city passed to every forward geocode. It is replaced by the reverse-geocode result or by
     * the map screen's "city" extra.
     */
    private CharSequence city = "广州市";
    /**
     * Only the first fix that arrives while this flag is true is reverse-geocoded. Edit mode
     * clears it in init so the saved address is not overwritten.
     */
    private boolean isFirstLoc = true;
    private LatLng mLatLng;
    private GridViewImageViewAdapter mPosterGridViewAdapter;

    private final int ACTIVITY_ADDRESS = 1;// 显示地图标识

    private final int CAMERA_ACTIVITYPOSTER = 2;// 拍照请求码

    /**
     * Handles only message 1, which refreshes the poster grid. refreshPosterImager calls it
     * directly instead of posting to it.
     */
    private final MyHandler mHandler = new MyHandler(this);

    private WheelMain wheelMain;

    /**
     * Category names as received from the server. catesItems wraps the same names, in the same
     * order, with a selected flag.
     */
    private List<String> cates;

    private List<ActivityCatesItems> catesItems;

    /**
     * Sign-up info items from the server. The child at index i of gvTakeinactivityneedinfo is the
     * button for item i, because buttons are added in list order; selectEditedItems relies on
     * this.
     */
    private List<ActivityJoinInputItems> joinInputItems;

    private ActivityInputItemDetails mActivityInputItemDetails;

    //选择的图片是否被编辑过，0：没有编辑过，1：编辑过
    private int imgEdited = 0;

    //待压缩的活动图片文件
    private Collection<File> resFileList;

    //活动图片的临时压缩包
    private File zipFile;

    //操作来源: FROM_MAINACTIVITY-主界面发表活动; FROM_USERCENTER-个人中心_我发表的活动
    private byte origin;
    //活动ID
    private int activityId;

    //活动的经纬度
    private double latitude, longitude;


    /**
     * Static, so it holds no implicit reference to the activity. It reaches the activity only
     * through the weak reference.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PublishActivities> mActivity;

        private MyHandler(PublishActivities activity) {
            mActivity = new WeakReference<PublishActivities>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null here means the activity has already been collected, so the refresh is
            // skipped.
            PublishActivities activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    // 更新GridView中的图片信息
                    case 1:
                        activity.mPosterGridViewAdapter.notifyDataSetChanged();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * The fields are package-visible so the injector in the same package can assign them.
     */
    @InjectView(R.id.et_activityAddress)
    EditText etActivityAddress;
    @InjectView(R.id.iv_activityAddress)
    ImageView ivActivityAddress;
    @InjectView(R.id.rl_activityTime)
    RelativeLayout rl_activityTime;
    @InjectView(R.id.tv_activityTimeSelected)
    TextView tv_activityTimeSelected;
    @InjectView(R.id.gv_activityPoster)
    GridView gvActivityPoster;
    @InjectView(R.id.et_activityTitle)
    EditText etActivityTitle;
    @InjectView(R.id.et_activityIntroduction)
    EditText etActivityIntroduction;
    @InjectView(R.id.gv_activityCategory)
    FlowLayout gvActivityCategory;
    @InjectView(R.id.bt_pubishactivity)
    Button btPubishactivity;
    @InjectView(R.id.gv_takeinactivityneedinfo)
    FlowLayout gvTakeinactivityneedinfo;
    @InjectView(R.id.et_maxJoinCount)
    EditText etMaxJoinCount;
    @InjectView(R.id.tv_activityPoster)
    TextView tvActivityPoster;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_activityIntroduction)
    TextView tvActivityIntroduction;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;
    @InjectView(R.id.tv_activityTime)
    TextView tvActivityTime;
    @InjectView(R.id.iv_star)
    ImageView ivStar;
    @InjectView(R.id.divide_line_vertical)
    View divideLineVertical;
    @InjectView(R.id.tv_takeactivityneedinfo)
    TextView tvTakeactivityneedinfo;
    @InjectView(R.id.tv_activityCategory)
    TextView tvActivityCategory;

    //发表中的进度dialog
    public SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the content view must exist before inject looks up ids, init uses the
        // injected views, and setListener comes after init.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.publish_activity);

        ButterKnife.inject(this);

        // Registers this screen in the shared list that onBackPressed walks to finish every
        // publish screen.
        GlobalConfig.publisactivityList.add(this);

        init();

        setListener();
    }

    //刷新图片的UI
    private void refreshPosterImager() {
        // The thread only posts a runnable, so the loop and the adapter refreshes run on the UI
        // thread. The loop raises Bimp.max one step at a time up to the list size, refreshing
        // after each step and once more at the end. For example, with max 2 and 4 images it makes
        // two steps and three refreshes in total.
        Thread thread = new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        while (Bimp.max != Bimp.tempSelectBitmap.size()) {
                            Bimp.max += 1;
                            Message message = Message.obtain();
                            message.what = 1;
                            // handleMessage is called directly, so each refresh runs synchronously
                            // inside this runnable rather than being queued.
                            mHandler.handleMessage(message);
                        }
                        Message message = Message.obtain();
                        message.what = 1;
                        mHandler.handleMessage(message);
                    }
                });
            }
        };
        thread.start();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return from another screen. This picks up posters added
        // while the screen was in the background, including those added by edit mode after the
        // first refresh in init.
        refreshPosterImager();
        super.onResume();
    }

    private void init() {
        // A missing extra is treated as coming from the main screen.
        origin = getIntent().getByteExtra("origin", FROM_MAINACTIVITY);

        //注册一个广播，用于接收从广播发来的更新动态图片GridView Adapter的广播
        IntentFilter intentFilter = new IntentFilter("data.broadcast.action");
        // Unregistered in onDestroy. Any broadcast with this action only refreshes the poster
        // grid.
        registerReceiver(broadcastReceiver, intentFilter);

        resFileList = new ArrayList<File>();
        //压缩图片的文件夹
        if (!FileUtils.fileIsExists(FileUtils.PATH_ActivitieImg)) {
            FileUtils.createDir(FileUtils.PATH_ActivitieImg);
        }
        // The archive name is the current time in milliseconds, so each screen instance zips into
        // its own file under PATH_ActivitieImg. onDestroy deletes it.
        zipFile = new File(FileUtils.PATH_ActivitieImg, System.currentTimeMillis() + ".zip");


        // Public and static, so the placeholder bitmap decoded from addposter can be read without
        // a reference to this screen.
        bimap = BitmapFactory.decodeResource(getResources(), R.drawable.addposter);

        //设置Title
        setTitle(R.string.publishactivity);

        cates = new ArrayList<String>();
        catesItems = new ArrayList<ActivityCatesItems>();
        joinInputItems = new ArrayList<ActivityJoinInputItems>();

        // 设置发表动态中GridView中的图片信息即Adapter
        mPosterGridViewAdapter = new GridViewImageViewAdapter(this, Bimp.tempSelectBitmap);

        refreshPosterImager();

        gvActivityPoster.setAdapter(mPosterGridViewAdapter);

        // 初始化定位
        initLoc();
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // One listener covers both forward and reverse geocode results.
        mSearch.setOnGetGeoCodeResultListener(this);

        // 从网络获取分类项
        getInputItemDetails();

        //操作来源: FROM_ACTIVITYEDIT-编辑活动
        if (origin == PublishActivities.FROM_ACTIVITYEDIT) {
            //装载传递进来的活动数据
            ActivityDetailData data = (ActivityDetailData) getIntent().getExtras().get("data");
            // Edit mode requires a "data" extra holding an ActivityDetailData. These setText calls
            // run before setListener, so the address set here does not trigger a geocode, and the
            // saved coordinates below are kept.
            activityId = data.getId();
            etActivityTitle.setText(data.getTitle());
            etActivityIntroduction.setText(data.getContent());
            etMaxJoinCount.setText(String.valueOf(data.getMaxJoinCount()));
            tv_activityTimeSelected.setText(data.getEndTime());
            etActivityAddress.setText(data.getAddress());
            latitude = data.getLatitude();
            longitude = data.getLongitude();
            // 活动已有地址，定位结果不再覆盖
            isFirstLoc = false;

            // Edit mode also requires an "imgs" array of file paths. Each path is decoded and
            // appended to the shared list after any images already in it.
            String[] imgs = getIntent().getStringArrayExtra("imgs");
            for (int i = 0; i < imgs.length; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.setBitmap(BitmapFactory.decodeFile(imgs[i]));
                imageItem.setImagePath(imgs[i]);
                Bimp.tempSelectBitmap.add(imageItem);
            }
        }

    }

    /**
     * 编辑活动：分类项和报名信息项载入后，选中活动已有的项（点击按钮，选中状态和样式一起改变）
     */
    private void selectEditedItems() {
        //报名需填写的信息项id
        String[] joinItemId = getIntent().getStringExtra("joinInputItemsIdStr").split(",");
        // Splits joinInputItemsIdStr on commas and clicks the button of every item whose id
        // matches an entry. For example, "3,5" with item ids [1,3,5] clicks children 1 and 2. Each
        // click toggles, so an id listed twice ends up unselected.
        for (int i = 0; i < joinInputItems.size(); i++) {
            for (int j = 0; j < joinItemId.length; j++) {
                if (String.valueOf(joinInputItems.get(i).getId()).equals(joinItemId[j])) {
                    gvTakeinactivityneedinfo.getChildAt(i).performClick();
                }
            }
        }

        //活动的分类项
        String[] catesId = getIntent().getStringExtra("catesIdStr").split(",");
        // Matches catesIdStr entries against category names, not ids, and clicks child i for each
        // match.
        for (int i = 0; i < catesItems.size(); i++) {
            for (int j = 0; j < catesId.length; j++) {
                if (catesId[j].equals(catesItems.get(i).getName())) {
                    gvActivityCategory.getChildAt(i).performClick();
                }
            }
        }
    }

    private void getInputItemDetails() {
        //获取活动分类项和报名信息项
        String url = ApiUrl.GetActivityInputItemDetails + Util.commonInfoStart(this);
        // On success (code 0), stores the details and builds both label groups. Any other code
        // shows a toast for that code, and network failures show a generic toast; in both cases no
        // labels are built.
        GsonRequest<ActivityInputItemDetails> request = new GsonRequest<ActivityInputItemDetails>(url, ActivityInputItemDetails.class, new Response.Listener<ActivityInputItemDetails>() {
            @Override
            public void onResponse(ActivityInputItemDetails activityInputItemDetails) {
                if (activityInputItemDetails.getCode() == 0) {
                    mActivityInputItemDetails = activityInputItemDetails;

                    loadCatesAndJoinInputItems();

                } else
                    Util.networkCodeStrToast(getApplicationContext(), activityInputItemDetails.getCode());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Util.networkErrorToast(getApplicationContext());
            }
        });
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * catesItems is rebuilt as a fresh list on every call, so earlier selections on it are dropped.
     * cates is cleared first so names are not doubled.
     */
    private void loadCatesAndJoinInputItems() {
        if (cates.size() > 0)
            cates.clear();
        cates.addAll(mActivityInputItemDetails.getData().getCates());

        // The list is presized to the name count. add(i, ...) appends, because i always equals the
        // current size.
        catesItems = new ArrayList<ActivityCatesItems>(cates.size());

        for (int i = 0; i < cates.size(); i++) {
            ActivityCatesItems activityCatesItems = new ActivityCatesItems();
            activityCatesItems.setName(cates.get(i));
            catesItems.add(i, activityCatesItems);
        }
        for (final ActivityCatesItems ca : catesItems) {
            // The button is inflated with no parent, so its FlowLayout params are set explicitly:
            // wrap content with 20 spacing each way.
            Button bt = (Button) getLayoutInflater().inflate(R.layout.gridviewbuttonitem, null);
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            lp.horizontalSpacing = 20;
            lp.verticalSpacing = 20;
            bt.setText(ca.getName());
            bt.setLayoutParams(lp);
            // The tag holds the model item, and the click handler toggles that item's selected
            // flag. publishActivity later reads the selection from these flags, not from the
            // buttons.
            bt.setTag(ca);

            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCatesItems aci = (ActivityCatesItems) v.getTag();
                    Button b = (Button) v;
                    // Keeps the flag and the style in step: selected shows label_select with white
                    // text, unselected shows label_unselect with black text.
                    if (aci.isSelected()) {
                        aci.setSelected(false);
                        b.setBackgroundResource(R.drawable.label_unselect);
                        b.setTextColor(Color.BLACK);
                    } else {
                        aci.setSelected(true);
                        b.setBackgroundResource(R.drawable.label_select);
                        b.setTextColor(Color.WHITE);
                    }
                }
            });
            gvActivityCategory.addView(bt);
        }

        // Unlike catesItems, this list is cleared and refilled in place.
        if (joinInputItems.size() > 0)
            joinInputItems.clear();
        joinInputItems.addAll(mActivityInputItemDetails.getData().getJoinInputItems());
        for (final ActivityJoinInputItems ajii : joinInputItems) {
            Button bt = (Button) getLayoutInflater().inflate(R.layout.gridviewbuttonitem2, null);
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            lp.horizontalSpacing = 20;
            lp.verticalSpacing = 20;
            bt.setText(ajii.getName());
            bt.setLayoutParams(lp);
            bt.setTag(ajii);
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityJoinInputItems ajiis = (ActivityJoinInputItems) v.getTag();
                    Button b = (Button) v;
                    if (ajiis.isSelected()) {
                        ajiis.setSelected(false);
                        b.setBackgroundResource(R.drawable.label_unselect);
                        b.setTextColor(Color.BLACK);
                    } else {
                        ajiis.setSelected(true);
                        b.setBackgroundResource(R.drawable.label_select);
                        b.setTextColor(Color.WHITE);
                    }
                }
            });
            gvTakeinactivityneedinfo.addView(bt);
        }

        //操作来源: FROM_ACTIVITYEDIT-编辑活动
        if (origin == PublishActivities.FROM_ACTIVITYEDIT)
            selectEditedItems();
    }

    // 初始化定位
    private void initLoc() {
        // Uses Baidu bd09ll coordinates and asks for a fix every 1000 ms with GPS on. The listener
        // acts only on the first fix while isFirstLoc holds, and stop is called in onDestroy.
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        mLocationClient.registerLocationListener(mListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");// 设置坐标类型为bd09ll，百度经纬度坐标系
        option.setScanSpan(1000); // 定位定时更新
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void setListener() {
        rl_activityTime.setOnClickListener(this);
        ivActivityAddress.setOnClickListener(this);
        btPubishactivity.setOnClickListener(this);
        // After each change, non-blank trimmed text is geocoded within city, and
        // onGetGeoCodeResult then replaces latitude and longitude. This also fires on setText from
        // the map result and from the reverse geocode.
        etActivityAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(etActivityAddress.getText().toString().trim())) {
                    GeoCodeOption geoCodeOption = new GeoCodeOption().address(etActivityAddress.getText().toString().trim()).city(String.valueOf(city));
                    mSearch.geocode(geoCodeOption);
                }
            }
        });

        gvActivityPoster.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position one past the last image is the add cell and opens the add dialog.
                // Any other position opens GalleryActivity with that index as "ID".
                if (position == Bimp.tempSelectBitmap.size()) {
                    addPosterDialog();
                } else {
                    Intent intent = new Intent(PublishActivities.this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }

                //操作来源: FROM_ACTIVITYEDIT-编辑活动
                if (origin == PublishActivities.FROM_ACTIVITYEDIT)
                    imgEdited = 1;
            }
        });
    }

    /**
     * Refreshes the poster grid whenever the "data.broadcast.action" broadcast arrives.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPosterGridViewAdapter.notifyDataSetChanged();
        }
    };

    private void addPosterDialog() {
        // "手机相册" opens ImageFile. "拍照" launches the camera with no output URI, so the photo comes
        // back as the "data" extra bitmap handled under CAMERA_ACTIVITYPOSTER.
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("手机相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent it = new Intent(PublishActivities.this, ImageFile.class);
                startActivity(it);
            }
        }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_ACTIVITYPOSTER);
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_activityTime:
                View timepickerview = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
                wheelMain = new WheelMain(timepickerview, true);
                wheelMain.screenheight = MySingleton.ScreenH;

                // The picker is prefilled from the current text when it matches the dateFormat
                // pattern; otherwise it starts at the current time. The month is passed on
                // zero-based, as Calendar returns it.
                String time = tv_activityTimeSelected.getText().toString();
                Calendar calendar = Calendar.getInstance();
                if (JudgeDate.isDate(time, "yyyy年MM月dd日HH时mm分")) {
                    try {
                        calendar.setTime(dateFormat.parse(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                wheelMain.initDateTimePicker(year, month, day, hour, minute);
                AlertDialog dialog = new AlertDialog(this).builder().setTitle(getResources().getString(R.string.activitySignEndTime)).setView(timepickerview).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The saved text from wheelMain.getTime() is the same text parsed back
                        // here on the next open and sent as EndTime.
                        tv_activityTimeSelected.setText(wheelMain.getTime());

                    }
                });
                dialog.show();
                break;
            case R.id.iv_activityAddress:
                Intent intent = new Intent();
                intent.setClass(this, BaiduMapActivity.class);
                // The map opens at the current coordinates. Its result returns under
                // ACTIVITY_ADDRESS.
                intent.putExtra("latitude", latitude);// 纬度
                intent.putExtra("longitude", longitude);// 经度
                startActivityForResult(intent, ACTIVITY_ADDRESS);
                break;
            case R.id.bt_pubishactivity:
                //如果没有登陆，则弹出登陆框
                if (!GlobalData.hadLogin())
                    Util.LoginPopWindow(PublishActivities.this);
                else {
                    // The request is queued before the dialog is built. Volley delivers responses
                    // on the main thread after this handler returns, so pDialog exists when
                    // publishSucessDialog uses it.
                    publishActivity();

                    // 显示发表中Dialog
                    showPublishDialog();
                }
                break;
        }
    }

    /**
     * Rebuilds the file list from each poster's imagePath and zips the files into zipFile as the
     * "Img" part. If zipping throws, the request is still sent without an "Img" part.
     */
    private void publishActivity() {
        resFileList.clear();
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            File f = new File(Bimp.tempSelectBitmap.get(i).imagePath);
            resFileList.add(f);
        }

        String url = ApiUrl.JoinActivitySave;

        Map<String, File> Img = new HashMap<String, File>();

        if (zipFile != null) {
            try {
                ZipUtils.zipFiles(resFileList, zipFile); // 生成图片压缩包
                Img.put("Img", zipFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Map<String, String> params = new HashMap<String, String>();
        // Requires a logged-in user, which the caller checks through GlobalData.hadLogin.
        params.put("Cer", GlobalData.curUser.getCryptoCer());
        params.put("Title", etActivityTitle.getText().toString());
        //操作来源: FROM_ACTIVITYEDIT-编辑活动; 参数:0-图片没有编辑过，1-图片编辑过
        if (origin == PublishActivities.FROM_ACTIVITYEDIT) {
            // Only edit mode sends Id and ImgEdited. Without Id, the request carries no activity
            // id.
            params.put("Id", String.valueOf(activityId));
            params.put("ImgEdited", String.valueOf(imgEdited));
        }

        params.put("EndTime", tv_activityTimeSelected.getText().toString());
        params.put("Address", etActivityAddress.getText().toString());
        params.put("Latitude", String.valueOf(latitude));
        params.put("Longitude", String.valueOf(longitude));
        params.put("Content", etActivityIntroduction.getText().toString());
        params.put("MaxJoinCount", etMaxJoinCount.getText().toString());
        // 当前选择的分类项
        StringBuffer catestr = new StringBuffer();
        // Joins the selected category names with commas and strips the trailing comma. For
        // example, selected A and B give "A,B", and no selection gives an empty string.
        for (int i = 0; i < catesItems.size(); i++) {
            if (catesItems.get(i).isSelected()) {
                catestr.append(catesItems.get(i).getName()).append(",");
            }
        }
        String CatesStr = "";
        if (!TextUtils.isEmpty(catestr))
            CatesStr = catestr.substring(0, catestr.length() - 1);

        params.put("Cates", CatesStr);
        // 当前选择的报名信息项Id
        StringBuffer infoitemstr = new StringBuffer();
        // Same join as for categories, using the ids of the selected sign-up items.
        for (int i = 0; i < joinInputItems.size(); i++) {
            if (joinInputItems.get(i).isSelected()) {
                infoitemstr.append(joinInputItems.get(i).getId()).append(",");
            }
        }
        String infoItemIdsStr = "";
        if (!TextUtils.isEmpty(infoitemstr))
            infoItemIdsStr = infoitemstr.substring(0, infoitemstr.length() - 1);

        params.put("InfoItemIds", infoItemIdsStr);

        params.put("App", String.valueOf(GlobalData.app));
        params.put("V", String.valueOf(Util.getVersionInfo(this)));
        params.put("Serial", Util.getIMEI(this));

        MultiPartGsonRequest<JoinActivity> request = new MultiPartGsonRequest<JoinActivity>(Request.Method.POST, url, JoinActivity.class, Img, params, new Response.Listener<JoinActivity>() {

            @Override
            public void onResponse(JoinActivity data) {
                if (data.getCode() == 0) {
                    // Takes the id returned by the server, so the preview opens the saved
                    // activity, including a newly created one.
                    activityId = data.getData().getId();
                    publishSucessDialog(0, getResources().getString(R.string.publishsucesstip));
                } else {
                    publishSucessDialog(1, data.getErrMsg());
                    MyToast.makeText(PublishActivities.this, data.getErrMsg(), Toast.LENGTH_LONG);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                publishSucessDialog(2, getResources().getString(R.string.networkerror));
                MyToast.makeText(PublishActivities.this, volleyError.toString(), Toast.LENGTH_LONG);
            }
        });
        // 30000 ms timeout, one retry, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        MySingleton.getInstance(this).addHttpStackToRequestQueue(request);
    }

    private void showPublishDialog() {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setTitleText(getResources().getString(R.string.publishing));

        pDialog.show();
        pDialog.setCancelable(false);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.blue2));
    }

    /**
     * Type 0 keeps the progress dialog open, turns it into a success dialog and makes its confirm
     * button open the preview. Types 1 and 2 set an error title and then cancel the dialog at
     * once, leaving the toast from the caller to carry the message.
     */
    private void publishSucessDialog(int type, String str) {
        switch (type) {
            case 0:// 发表成功，可跳转到活动预览
                pDialog.setTitleText(str).setConfirmText(getResources().getString(R.string.publishverification)).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent intent = new Intent(PublishActivities.this, PublishActivitiesPreview.class);

                        intent.putExtra("id", activityId);
                        intent.putExtra("title", etActivityTitle.getText().toString());

                        startActivity(intent);
                        pDialog.cancel();
                    }
                });
                break;
            case 1:
                pDialog.setTitleText(str).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                pDialog.cancel();
                break;
            case 2:
                pDialog.setTitleText(str).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                pDialog.cancel();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, including a cancelled camera or map.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_ADDRESS:
                    // city is assigned before setText, so the watcher geocodes the new address
                    // within the map's city.
                    CharSequence s = data.getCharSequenceExtra("newAddress");
                    city = data.getCharSequenceExtra("city");
                    etActivityAddress.setText(s);

                    break;
                case CAMERA_ACTIVITYPOSTER:
                    // A photo is kept only while the list is below GlobalConfig.maxPosterCount.
                    // The stored path is rebuilt as PATH_ActivitieImg + name + ".JPEG", which must
                    // match where saveBitmap writes the file.
                    if (Bimp.tempSelectBitmap.size() < GlobalConfig.maxPosterCount) {
                        String fileName = String.valueOf(System.currentTimeMillis());
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        FileUtils.saveBitmap(bm, fileName);

                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(bm);
                        takePhoto.setImagePath(FileUtils.PATH_ActivitieImg + fileName + ".JPEG");
                        Bimp.tempSelectBitmap.add(takePhoto);
                    }
                    break;
            }
        }
    }

    /**
     * 百度地图代码
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // On failure the previous coordinates are kept and a toast is shown. On success the
        // coordinates follow the address text.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            MyToast.makeText(PublishActivities.this, "抱歉，未能找到结果", Toast.LENGTH_LONG);
            return;
        }

        latitude = result.getLocation().latitude;
        longitude = result.getLocation().longitude;

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(PublishActivities.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // An empty address leaves both the text and the city unchanged.
        if (!TextUtils.isEmpty(result.getAddress())) {
            // city is set first, since setText fires the address watcher, which geocodes the text
            // again in city and may replace the coordinates taken from the fix.
            city = result.getAddressDetail().city;
            etActivityAddress.setText(result.getAddress());

        }
    }

    /**
     * 定位SDK监听函数
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes keep arriving every second, but only the first while isFirstLoc is set stores
            // coordinates and starts a reverse geocode.
            if (location == null)
                return;

            mLocData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            if (isFirstLoc) {
                isFirstLoc = false;
                // 定位并搜索当前地址信息
                mLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                MapStatusUpdateFactory.newLatLng(mLatLng);
                latitude = location.getLatitude();
                longitude = location.getLongitude();

                LatLng ptCenter = new LatLng((float) location.getLatitude(), (float) location.getLongitude());
                // The reverse-geocode result arrives in onGetReverseGeoCodeResult, which fills the
                // address box.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes every screen in the shared list, this one included, instead of calling super.
        // It then starts the user center for the user-center and edit origins, or the main screen
        // for the main origin.
        for (int i = 0; i < GlobalConfig.publisactivityList.size(); i++) {
            if (GlobalConfig.publisactivityList.get(i) != null) {
                GlobalConfig.publisactivityList.get(i).finish();
            }
        }

        Intent intent = new Intent();
        if (origin == PublishActivities.FROM_USERCENTER || origin == PublishActivities.FROM_ACTIVITYEDIT) {
            intent.setClass(getApplicationContext(), UserCenterActivity.class);
        }

        if (origin == PublishActivities.FROM_MAINACTIVITY) {
            intent.setClass(getApplicationContext(), MainActivity.class);
        }

        startActivity(intent);

    }

    /**
     * Same pattern that onClick checks with JudgeDate before parsing the chosen time.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CANADA);

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in init and stops location and search. It then
        // clears the shared poster list and resets Bimp.max so the next publish screen starts with
        // no posters, and finally deletes this screen's zip archive.
        unregisterReceiver(broadcastReceiver);
        // 退出时停止定位，销毁搜索模块
        mLocationClient.unRegisterLocationListener(mListener);
        mLocationClient.stop();
        mSearch.destroy();
        resFileList.clear();
        // 离开发表界面时清空已选海报，下一个新的发表界面从没有海报开始
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
        super.onDestroy();
        if (zipFile != null) {
            zipFile.delete();
        }
    }
}
