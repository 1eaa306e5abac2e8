/*
 * Supplies the four tabs of the activities pager: a title and a new fragment for each position
 * from 0 to 3. getCount fixes the page count at four, while getPageTitle and getItem map the same
 * positions in separate switches, so a change to tab order must be made in both.
 */
package com.lansator.hbfc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lansator.hbfc.activity.fragment.activities.ActivitiesAppsFragment;
import com.lansator.hbfc.activity.fragment.activities.ActivitiesGuessTopicesFragment;
import com.lansator.hbfc.activity.fragment.activities.ActivitiesTabItemFragment;
import com.lansator.hbfc.activity.fragment.activities.ActivitiesWelfareGamesFragment;

public class ActivitiesSelectPagerAdapter extends FragmentPagerAdapter {

    public ActivitiesSelectPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Starts with the position 0 title, so any position outside 0 to 3 still gets a title.
        String tabTitle = "斗智堂";
        switch (position) {
            case 0:
                tabTitle = "斗智堂";
                break;
            case 1:
                tabTitle = "游乐坊";
                break;
            case 2:
                tabTitle = "精品阁";
                break;
            case 3:
                tabTitle = "聚友场";
                break;
        }
        return tabTitle;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            // The default branch covers position 0 and any unlisted position with the same
            // fragment.
            default:
                fragment = new ActivitiesGuessTopicesFragment();
                // Each fragment starts with its user-visible hint off. FragmentPagerAdapter calls
                // getItem only when the manager does not yet hold a fragment for that position.
                fragment.setUserVisibleHint(false);
                break;
            case 1:
                fragment = new ActivitiesWelfareGamesFragment();
                fragment.setUserVisibleHint(false);
                break;
            case 2:
                fragment = new ActivitiesAppsFragment();
                fragment.setUserVisibleHint(false);
                break;
            case 3:
                fragment = new ActivitiesTabItemFragment();
                fragment.setUserVisibleHint(false);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
