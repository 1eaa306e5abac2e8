package com.lansator.hbfc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lansator.hbfc.activity.fragment.usercenter.RedeemFragment;

/**
 * Two tabs: page 0 is the gifts to exchange, page 1 the member's own gifts. The page index is the
 * RedeemFragment id.
 */
public class RedeemViewpagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"兑换中心", "我的商品"};

    public RedeemViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return RedeemFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
