/*
 * Shows the signed-in user's avatar, nickname and score above a tab strip and a ViewPager filled
 * by RedeemViewpagerAdapter. onCreate injects the views and runs init, which styles the
 * PagerSlidingTabStrip, attaches the pager and then restyles the tab views the strip created.
 * onResume refreshes the header from GlobalData each time the screen returns. Tapping the avatar
 * leads to login or to changing the avatar, and the score help link opens a web page built from
 * the user's cer.
 */
package com.lansator.hbfc.activity.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.activity.base.CommonWebViewActivity;
import com.lansator.hbfc.adapter.RedeemViewpagerAdapter;
import com.lansator.hbfc.core.ApiUrl;
import com.lansator.hbfc.core.GlobalData;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.widget.CircleImageView;

public class RedeemActivity extends AbstractSwipeBackActivity {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.pager)
    ViewPager pager;

    private RedeemViewpagerAdapter mAdapter;
    /**
     * The strip's first child, captured in init after setViewPager has created the tabs, and
     * reused by the page listener to reach the tab views.
     */
    private LinearLayout mTabsLinearLayout;
    @InjectView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_scorevalue)
    TextView tv_scorevalue;
    @InjectView(R.id.scorehelp)
    TextView scorehelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        ButterKnife.inject(this);
        init();
    }

    /**
     * Refreshing in onResume rather than onCreate means an avatar chosen in
     * ChangeUserAvatarActivity shows up as soon as the user comes back here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showMyAvatar();
    }

    // 显示用户头像
    private void showMyAvatar() {
        // When an avatar string is set, type 1 takes a drawable resource id from
        // GlobalData.babyList at getMyBabyPosition, and any other type takes one from sirList at
        // getMySirPosition. With an empty string the image view keeps whatever it already shows.
        if (!TextUtils.isEmpty(GlobalData.myAvatarStr)) {
            if (GlobalData.getMyAvatarType() == 1) {// 表明为宝宝头像
                ivAvatar.setImageDrawable(getResources().getDrawable(GlobalData.babyList.get(GlobalData.getMyBabyPosition())));
            } else {
                ivAvatar.setImageDrawable(getResources().getDrawable(GlobalData.sirList.get(GlobalData.getMySirPosition())));
            }
        }

        // Reads GlobalData.curUser unconditionally, so a logged-in user must be set before this
        // screen resumes.
        tvName.setText(GlobalData.curUser.getNickName());
        tv_scorevalue.setText(String.valueOf(GlobalData.curUser.getScore()));
    }

    /**
     * 设置头像
     */
    @OnClick(R.id.iv_avatar)
    void avatarSet() {
        Intent intent = new Intent();
        // The target depends on login state: LoginActivity when hadLogin is false, otherwise
        // ChangeUserAvatarActivity. Neither is started for a result.
        if (!GlobalData.hadLogin()) {// 表明未登录
            intent.setClass(getApplicationContext(), LoginActivity.class);
        } else {
            intent.setClass(getApplicationContext(), ChangeUserAvatarActivity.class);
        }
        startActivity(intent);
    }

    private void init() {
        setTitle(getResources().getString(R.string.redeem));
        setSwipeBackEnable(false);
        inittabs();
        mAdapter = new RedeemViewpagerAdapter(getSupportFragmentManager());
        pager.setAdapter(mAdapter);
        // 设置滑动监听器
        pager.setOnPageChangeListener(onTabsPageChangeListener);
        // Keeps up to two pages on each side of the current one alive, so nearby pages are not
        // destroyed while switching.
        pager.setOffscreenPageLimit(2);

        // setViewPager has to follow pager.setAdapter so the strip can build its tab views. The
        // loop then reads them from the strip's first child, cast to LinearLayout, with each child
        // cast to TextView.
        tabs.setViewPager(pager);
        mTabsLinearLayout = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
            TextView tv = (TextView) mTabsLinearLayout.getChildAt(i);
            tv.setTextSize(17.0f);
            tv.setTextColor(Color.WHITE);
            switch (i) {
                case 0:
                    // Tabs 0 and 1 get the same layout and differ only in background color and
                    // left icon. Each is half the screen width minus 20dp, with 5dp margins on
                    // every side: on a screen 1080 pixels wide where dip2px turns 20 into 60, the
                    // width is 540 - 60 = 480 px.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MySingleton.ScreenW / 2 - Util.dip2px(RedeemActivity.this, 20), ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(Util.dip2px(RedeemActivity.this, 5), Util.dip2px(RedeemActivity.this, 5), Util.dip2px(RedeemActivity.this, 5), Util.dip2px(RedeemActivity.this, 5));
                    tv.setLayoutParams(params);
                    tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    tv.setBackgroundColor(getResources().getColor(R.color.redeemshop));
                    Drawable drawable = getResources().getDrawable(R.drawable.shop);
                    // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                    // first set from the drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv.setCompoundDrawables(drawable, null, null, null);
                    tv.setCompoundDrawablePadding(10);
                    break;
                case 1:
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(MySingleton.ScreenW / 2 - Util.dip2px(RedeemActivity.this, 20), ViewGroup.LayoutParams.MATCH_PARENT);
                    params2.setMargins(Util.dip2px(RedeemActivity.this, 5), Util.dip2px(RedeemActivity.this, 5), Util.dip2px(RedeemActivity.this, 5), Util.dip2px(RedeemActivity.this, 5));
                    tv.setLayoutParams(params2);
                    tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    tv.setBackgroundColor(getResources().getColor(R.color.myshop));
                    Drawable drawable2 = getResources().getDrawable(R.drawable.car);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tv.setCompoundDrawables(drawable2, null, null, null);
                    tv.setCompoundDrawablePadding(10);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * inittab
     */
    private void inittabs() {
        // Dividers and underline are made transparent so the 4dp indicator is the strip's only
        // line. Turning expansion off keeps the strip from stretching the tabs, which leaves the
        // fixed widths set in init in effect.
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineColor(Color.TRANSPARENT);
        tabs.setShouldExpand(false);
        tabs.setIndicatorHeight(Util.dip2px(this, 4));
        tabs.setIndicatorColorResource(R.color.holo_blue_light);
    }

    /**
     * Viewpager滑动事件
     */
    ViewPager.OnPageChangeListener onTabsPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Resets any vertical offset of the strip on every scroll step, so the tabs stay at
            // their laid-out position while paging.
            tabs.setTranslationY(0);
        }

        @Override
        public void onPageSelected(int position) {
            /**
             * 有多少个tableview，就写多少个case
             */
            for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
                TextView tv = (TextView) mTabsLinearLayout.getChildAt(i);
                switch (i) {
                    default:
                        break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @OnClick(R.id.scorehelp)
    void scorehelp() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        // The page URL is ScoreHelp with the user's cer as the query, followed by whatever
        // Util.commonInfoAdd appends; the URL and the title go to CommonWebViewActivity as the url
        // and titlename extras.
        String url = ApiUrl.ScoreHelp + "?cer=" + GlobalData.curUser
                .getCryptoCer() + Util.commonInfoAdd(this);
        intent.putExtra("url", url);
        intent.putExtra("titlename", getResources().
                getString(R.string.scorehelp));
        startActivity(intent);
    }
}
