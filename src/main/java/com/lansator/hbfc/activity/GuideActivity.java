/*
 * Shows a five-page swipeable introduction in which each page is a pre-inflated layout whose
 * background is one guide drawable. Only the last page shows a button, which opens MainActivity
 * and closes this screen. onCreate builds every page into mAllLayout before setting the adapter.
 * The inner adapter then adds and removes those same view objects by position instead of inflating
 * new ones.
 */
package com.lansator.hbfc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;

import java.util.ArrayList;

public class GuideActivity extends Activity implements View.OnClickListener {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page order and page count both come from this array; getCount returns its length, so adding
     * a drawable here adds a page.
     */
    private int[] mDraws = new int[] {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3,
            R.drawable.guide_4, R.drawable.guide_5 };
    private ArrayList<View> mAllLayout = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < mDraws.length; i++) {
            // Inflated without a parent because the adapter attaches each page to the pager later.
            View layout = inflater.inflate(R.layout.pageritem_guide, null);
            layout.setBackgroundResource(mDraws[i]);
            ImageButton btn_xp = (ImageButton) layout.findViewById(R.id.btn_xp);
            // With five drawables only index 4 gets the visible, clickable button; pages 0 to 3
            // hide it with GONE.
            if (i == mDraws.length - 1) {
                btn_xp.setVisibility(View.VISIBLE);
                btn_xp.setOnClickListener(this);
            } else {
                btn_xp.setVisibility(View.GONE);
            }
            mAllLayout.add(layout);
        }
        viewPager.setAdapter(new GuideAdapter());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_xp:
                // finish follows startActivity so that Back from the main screen does not return
                // to the guide.
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    class GuideAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return mDraws.length;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The same page object is added each time its position is instantiated, so destroyItem
            // must have removed it from the pager first.
            View layout = mAllLayout.get(position);
            viewPager.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            View layout = mAllLayout.get(position);
            viewPager.removeView(layout);
        }
    }

}
