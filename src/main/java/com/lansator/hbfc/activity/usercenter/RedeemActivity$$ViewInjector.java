/*
 * Binds RedeemActivity's six annotated views and wires up two click handlers. inject looks each id
 * up, casts the view to the field's type and assigns it. For iv_avatar and scorehelp it also
 * attaches a ButterKnife DebouncingOnClickListener that calls the activity's avatarSet or
 * scorehelp method. reset clears the fields again.
 */
package com.lansator.hbfc.activity.usercenter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.astuetz.PagerSlidingTabStrip;
import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.CircleImageView;

public class RedeemActivity$$ViewInjector<T extends RedeemActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        // The description names both the field and the method, so a missing iv_avatar view is
        // reported against both bindings. The listener captures target, which is why target is
        // declared final.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'avatarSet'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.avatarSet();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_scorevalue, "field 'tv_scorevalue'");
        target.tv_scorevalue = finder.castView(view, R.id.tv_scorevalue, "field 'tv_scorevalue'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.scorehelp, "field 'scorehelp' and method 'scorehelp'");
        target.scorehelp = finder.castView(view, R.id.scorehelp, "field 'scorehelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.scorehelp();
            }
        });
    }

    /**
     * Only the six fields are nulled. The two click listeners stay attached to their views and
     * still refer to target.
     */
    @Override public void reset(T target) {
        target.tabs = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tv_scorevalue = null;
        target.pager = null;
        target.scorehelp = null;
    }
}
