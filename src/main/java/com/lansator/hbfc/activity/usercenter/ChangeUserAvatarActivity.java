/*
 * Lets the user pick a preset avatar from two paged grids, one for each avatar set, previews the
 * choice and posts it to the server. onCreate inflates the layout and injects the views. init then
 * shows the current avatar, builds one grid for each page of six from GlobalData's lists, hands
 * the grid lists to the two pagers and hooks up the page indicators. Page-change listeners record
 * which page is visible, and the grid click handlers combine that with the tapped cell to find the
 * avatar and build its name in selectedAvatarStr. saveAvatar sends that name and, on success,
 * stores it in GlobalData and shared preferences before closing.
 */
package com.lansator.hbfc.activity.usercenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.lansator.hbfc.adapter.UserAvatarGridViewAdapter;
import com.lansator.hbfc.adapter.UserAvatarViewPagerAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.GsonRequest;
import com.lansator.hbfc.core.MySharePreferences;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.MyToast;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.model.CommonData;
import com.lansator.hbfc.widget.CircleImageView;
import com.lansator.hbfc.widget.CirclePageIndicator;
import com.lansator.hbfc.widget.GridViewForScrollView;
import com.lansator.hbfc.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeUserAvatarActivity extends AbstractSwipeBackActivity {

	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.iv_avatar)
	CircleImageView ivAvatar;
	@InjectView(R.id.sirpager)
	ViewPagerFixed sirpager;
	@InjectView(R.id.babypager)
	ViewPagerFixed babypager;
    @InjectView(R.id.bt_saveavatar)
    Button btSaveavatar;
    @InjectView(R.id.sirpageindicator)
    CirclePageIndicator sirpageindicator;
    @InjectView(R.id.babypageindicator)
    CirclePageIndicator babypageindicator;


    /**
     * Stays empty until a grid cell is tapped, and each later tap overwrites it; saveAvatar
     * refuses to send while it is empty.
     */
    private String selectedAvatarStr = "";

    private List<GridViewForScrollView> sirGridviewList;
    private List<GridViewForScrollView> babyGridViewList;
    private UserAvatarViewPagerAdapter userAvatarSirViewPagerAdapter;
    private UserAvatarViewPagerAdapter userAvatarBabyViewPagerAdapter;

    /**
     * The number of avatars on each pager page: it sets the slice size in initGrid and is also the
     * multiplier that turns a page index and a cell position into a list index, so both uses rely
     * on the same value.
     */
    public static int eachPagerAvatarNum = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_avatar);
		// Injection has to come after setContentView so that the view ids exist, and before init,
		// which reads the injected fields.
		ButterKnife.inject(this);

		init();
	}

	private void init(){

        setTitleShowableGone(false);
        setSwipeBackEnable(false);

        showMyAvatar();

        // initGrid has to run before the adapters are built and before initnav, because both read
        // the grid lists it creates.
        initGrid();

        userAvatarSirViewPagerAdapter = new UserAvatarViewPagerAdapter(this,sirGridviewList);
        sirpager.setAdapter(userAvatarSirViewPagerAdapter);

        userAvatarBabyViewPagerAdapter = new UserAvatarViewPagerAdapter(this,babyGridViewList);
        babypager.setAdapter(userAvatarBabyViewPagerAdapter);

        initnav();
	}

    private void showMyAvatar() {
        // Nothing is drawn while no avatar is stored; type 1 takes the picture from the baby list
        // and any other type takes it from the sir list, at the position GlobalData reports.
        if(!TextUtils.isEmpty(GlobalData.myAvatarStr)) {
            if (GlobalData.getMyAvatarType() == 1) {
                ivAvatar.setImageDrawable(getResources().getDrawable(GlobalData.babyList.get(GlobalData.getMyBabyPosition())));
            } else {
                ivAvatar.setImageDrawable(getResources().getDrawable(GlobalData.sirList.get(GlobalData.getMySirPosition())));
            }
        }
    }

    private void initnav() {
        sirpageindicator.setStrokeWidth(0);
        sirpageindicator.setPageCircleColor(0xFF2B2B2B);
        sirpageindicator.setViewPager(sirpager);
        sirpageindicator.setOnPageChangeListener(onSirPageChangeListener);

        // The baby indicator is shown and wired only when there are two or more baby pages; with a
        // single page its listener is never set, so currentBabyPager stays 0, which is still the
        // correct offset.
        if (babyGridViewList.size() > 1) {
            babypageindicator.setVisibility(View.VISIBLE);
            babypageindicator.setStrokeWidth(0);
            babypageindicator.setPageCircleColor(0xFF2B2B2B);
            babypageindicator.setViewPager(babypager);
            babypageindicator.setOnPageChangeListener(onBabyPageChangeListener);
        }
    }
    /**
     * Index of the sir page in view, updated through the listener handed to the indicator; the sir
     * click handler multiplies it by eachPagerAvatarNum.
     */
    private int currentSirPager = 0;
    ViewPager.OnPageChangeListener onSirPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentSirPager = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private int currentBabyPager = 0;
    ViewPager.OnPageChangeListener onBabyPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentBabyPager = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void initGrid() {
        sirGridviewList = new ArrayList<GridViewForScrollView>();
        GridViewForScrollView sirGridview;
        // Integer division drops a partial last page, so 20 avatars give 3 pages of 6 and avatars
        // 19 and 20 are never offered. The count comes from sirAvatarArray but the slices come
        // from sirList, so subList needs sirList to hold at least sirpageCount times six entries.
        int sirpageCount = GlobalData.sirAvatarArray.length / eachPagerAvatarNum;
        for(int i = 0; i < sirpageCount; i++){
            sirGridview = new GridViewForScrollView(this);
            sirGridview.setGravity(Gravity.CENTER);
            sirGridview.setNumColumns(3);
            sirGridview.setHorizontalSpacing(10);
            sirGridview.setVerticalSpacing(10);
            sirGridview.setSelector(R.color.transparent);
            sirGridview.setAdapter(new UserAvatarGridViewAdapter(this, GlobalData.sirList.subList(eachPagerAvatarNum * i, eachPagerAvatarNum * i + eachPagerAvatarNum)));
            sirGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the page offset is added to the cell's position to index the full list
                    ivAvatar.setImageDrawable(getResources().getDrawable(GlobalData.sirList.get(position + currentSirPager * eachPagerAvatarNum)));
                    // 获取position+n取头像对应文字
                    int realposition = currentSirPager * eachPagerAvatarNum + position + 1;
                    // realposition is one-based and the prefix pads it to five digits: page 1,
                    // cell 2 gives 1*6+2+1 = 9 and "head_10009", while page 1, cell 3 gives 10 and
                    // "head_10010".
                    if (realposition < 10) {
                        selectedAvatarStr = "head_1000" + realposition;
                    } else {
                        selectedAvatarStr = "head_100" + realposition;
                    }
                }
            });
            sirGridviewList.add(sirGridview);
        }

        babyGridViewList = new ArrayList<GridViewForScrollView>();
        GridViewForScrollView babyGridview;
        // Uses the same page math as the sir grids, but here the count comes from babyList itself;
        // for example, 12 baby avatars give 2 pages, which also makes initnav show the baby
        // indicator.
        int babyPageCount = GlobalData.babyList.size() / eachPagerAvatarNum;
        for(int i = 0; i < babyPageCount; i++){
            babyGridview = new GridViewForScrollView(this);
            babyGridview.setGravity(Gravity.CENTER);
            babyGridview.setNumColumns(3);
            babyGridview.setHorizontalSpacing(10);
            babyGridview.setVerticalSpacing(10);
            babyGridview.setSelector(R.color.transparent);
            babyGridview.setAdapter(new UserAvatarGridViewAdapter(this, GlobalData.babyList.subList(eachPagerAvatarNum * i, eachPagerAvatarNum * i + eachPagerAvatarNum)));
            babyGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the page offset is added to the cell's position to index the full list
                    ivAvatar.setImageDrawable(getResources().getDrawable(GlobalData.babyList.get(position + currentBabyPager * eachPagerAvatarNum)));

                    // 获取position+n取头像对应文字
                    int realposition = currentBabyPager * eachPagerAvatarNum + position + 1;
                    // Baby names use the same padding with a different prefix: page 0, cell 4
                    // gives realposition 5 and "baby_10005".
                    if (realposition < 10) {
                        selectedAvatarStr = "baby_1000" + realposition;
                    } else {
                        selectedAvatarStr = "baby_100" + realposition;
                    }
                }
            });
            babyGridViewList.add(babyGridview);
        }

    }


    @OnClick(R.id.iv_back)
	void back(){
		finish();
	}

    @OnClick(R.id.bt_saveavatar)
    void saveAvatar(){

        // An empty selection only shows a toast and sends nothing.
        if(TextUtils.isEmpty(selectedAvatarStr)){
            MyToast.makeText(this, "亲，请选择您的头像", Toast.LENGTH_SHORT);
        } else {
            showProgressDialog(this, "正在提交请稍后");
            String url = ApiUrl.UploadHeadImg;
            Map<String, String> params = new HashMap<String, String>();
            // The request carries the current user's cer value, the chosen avatar name, the app
            // id, the version from Util.getVersionInfo and the serial from Util.getIMEI.
            params.put("cer", GlobalData.curUser.getCryptoCer());
            params.put("img", selectedAvatarStr);
            params.put("App", String.valueOf(GlobalData.app));
            params.put("V", String.valueOf(Util.getVersionInfo(this)));
            params.put("serial", Util.getIMEI(this));

            GsonRequest<CommonData> request = new GsonRequest<CommonData>(Request.Method.POST, url, params, CommonData.class,
                    new Response.Listener<CommonData>() {
                        @Override
                        public void onResponse(CommonData commonData) {
                            // Code 0 counts as success, and only then is the selection copied into
                            // GlobalData.myAvatarStr and saved under "myAvatarStr" in preferences,
                            // so the stored avatar changes only after the server accepts it; any
                            // other code shows the server's message and keeps the screen open.
                            if (commonData.getCode() == 0) {
                                dismissProgressDialog();
                                MyToast.makeText(ChangeUserAvatarActivity.this, "修改成功", Toast.LENGTH_SHORT);
                                GlobalData.myAvatarStr = selectedAvatarStr;
                                MySharePreferences.getInstance(ChangeUserAvatarActivity.this).setMySharePreference("myAvatarStr",GlobalData.myAvatarStr);
                                finish();
                            } else {
                                dismissProgressDialog();
                                Util.networkCodeStrToast(getApplicationContext(), commonData.getErrMsg());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every outcome, whether success, error code or network failure, closes the
                    // progress dialog opened above.
                    dismissProgressDialog();
                    Util.networkErrorToast(getApplicationContext());
                }
            });

            // The request runs asynchronously on the shared queue, and the listeners above run
            // later.
            MySingleton.getInstance(this).addToRequestQueue(request);

        }

    }
	
}
