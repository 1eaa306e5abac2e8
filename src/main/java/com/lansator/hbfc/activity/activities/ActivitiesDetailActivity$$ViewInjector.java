/*
 * Binds views from the detail screen's layout into the fields of an ActivitiesDetailActivity and
 * wires its click handlers, then clears those fields again on reset. inject looks up each view by
 * resource id in the given source through the Finder, casts it to the field's type and stores it
 * on the target. For seven of the views it also installs a debounced click listener that calls a
 * method on the target. reset nulls every field that inject set, so it must only run after inject.
 * The click listeners stay attached to the views and keep a reference to the target.
 */
package com.lansator.hbfc.activity.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.InputMethodLayout;
import com.lansator.hbfc.widget.ListViewForScrollView;
import com.lansator.hbfc.widget.LoadingView;
import com.lansator.hbfc.widget.ScrollBottomScrollView;

/**
 * The type parameter lets the same injector serve the activity class and any subclass of it.
 */
public class ActivitiesDetailActivity$$ViewInjector<T extends ActivitiesDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs one required lookup per view, in layout order. The first missing id aborts the whole
   * call, so fields after it stay unset. target is final so the anonymous click listeners below
   * can capture it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source. The description string exists only for that message.
    view = finder.findRequiredView(source, R.id.sv_content, "field 'sv_content'");
    // castView casts to the declared field type, inferred from the assignment. A layout whose view
    // at this id has a different class fails here rather than at first use.
    target.sv_content = finder.castView(view, R.id.sv_content, "field 'sv_content'");
    view = finder.findRequiredView(source, R.id.vp_images, "field 'vp_images'");
    target.vp_images = finder.castView(view, R.id.vp_images, "field 'vp_images'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.rl_images, "field 'rl_images'");
    target.rl_images = finder.castView(view, R.id.rl_images, "field 'rl_images'");
    view = finder.findRequiredView(source, R.id.indicator_images, "field 'indicator_images'");
    target.indicator_images = finder.castView(view, R.id.indicator_images, "field 'indicator_images'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    // The description names both the field and the click method, so a missing view is reported for
    // both bindings at once.
    view = finder.findRequiredView(source, R.id.ll_write_comment, "field 'llWriteComment' and method 'writeComment'");
    target.llWriteComment = finder.castView(view, R.id.ll_write_comment, "field 'llWriteComment'");
    // DebouncingOnClickListener is a ButterKnife base class that drops rapid repeat clicks, so a
    // double tap does not open two comment dialogs. Subclasses implement doClick instead of
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.writeComment();
      }
    });
    view = finder.findRequiredView(source, R.id.reply_count, "field 'replyCount'");
    target.replyCount = finder.castView(view, R.id.reply_count, "field 'replyCount'");
    view = finder.findRequiredView(source, R.id.fl_reply_count, "field 'flReplyCount' and method 'clickReplyCount'");
    target.flReplyCount = finder.castView(view, R.id.fl_reply_count, "field 'flReplyCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickReplyCount();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'shareActivities'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareActivities();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_operation_panel, "field 'llOperationPanel'");
    target.llOperationPanel = finder.castView(view, R.id.bottom_operation_panel, "field 'llOperationPanel'");
    // The field is declared as a plain View, so no cast is needed and the found view is stored
    // directly.
    view = finder.findRequiredView(source, R.id.divide_line_layout, "field 'divideLineLayout'");
    target.divideLineLayout = view;
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'iv_praise'");
    target.iv_praise = finder.castView(view, R.id.iv_praise, "field 'iv_praise'");
    view = finder.findRequiredView(source, R.id.praise_count, "field 'tv_praise_count'");
    target.tv_praise_count = finder.castView(view, R.id.praise_count, "field 'tv_praise_count'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_businessLogo, "field 'ivBusinessLogo'");
    target.ivBusinessLogo = finder.castView(view, R.id.iv_businessLogo, "field 'ivBusinessLogo'");
    view = finder.findRequiredView(source, R.id.rl_businessLogo, "field 'rlBusinessLogo'");
    target.rlBusinessLogo = finder.castView(view, R.id.rl_businessLogo, "field 'rlBusinessLogo'");
    view = finder.findRequiredView(source, R.id.tv_businessLogoName, "field 'tv_businessLogoName'");
    target.tv_businessLogoName = finder.castView(view, R.id.tv_businessLogoName, "field 'tv_businessLogoName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'showMapView'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMapView();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time, "field 'ivTime'");
    target.ivTime = finder.castView(view, R.id.iv_time, "field 'ivTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.lv_members, "field 'lvMembers'");
    target.lvMembers = finder.castView(view, R.id.lv_members, "field 'lvMembers'");
    view = finder.findRequiredView(source, R.id.lv_comments, "field 'lvComments'");
    target.lvComments = finder.castView(view, R.id.lv_comments, "field 'lvComments'");
    view = finder.findRequiredView(source, R.id.bt_action, "field 'bt_action'");
    target.bt_action = finder.castView(view, R.id.bt_action, "field 'bt_action'");
    // The same map image view gets both a field binding and a click handler, which opens the full
    // map.
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView' and method 'clickMapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMapView();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mapArrow, "field 'iv_mapArrow'");
    target.iv_mapArrow = finder.castView(view, R.id.iv_mapArrow, "field 'iv_mapArrow'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.rl_remark, "field 'rl_remark'");
    target.rl_remark = finder.castView(view, R.id.rl_remark, "field 'rl_remark'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'cancelRemark'");
    target.bt_cancel = finder.castView(view, R.id.bt_cancel, "field 'bt_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelRemark();
      }
    });
    // This binding has a click method but no field, so reset has nothing to clear for it and the
    // listener is the only link to the target.
    view = finder.findRequiredView(source, R.id.ll_praise, "method 'praise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.praise();
      }
    });
  }

  /**
   * Nulls each of the 33 injected fields so the activity no longer holds view references after
   * teardown. Listeners set in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.sv_content = null;
    target.vp_images = null;
    target.loadingView = null;
    target.rl_images = null;
    target.indicator_images = null;
    target.tv_remark = null;
    target.llWriteComment = null;
    target.replyCount = null;
    target.flReplyCount = null;
    target.rlShare = null;
    target.llOperationPanel = null;
    target.divideLineLayout = null;
    target.iv_praise = null;
    target.tv_praise_count = null;
    target.tvTitle = null;
    target.ivBusinessLogo = null;
    target.rlBusinessLogo = null;
    target.tv_businessLogoName = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.ivTime = null;
    target.tvTime = null;
    target.rlTime = null;
    target.tvContent = null;
    target.llContent = null;
    target.lvMembers = null;
    target.lvComments = null;
    target.bt_action = null;
    target.mapView = null;
    target.iv_mapArrow = null;
    target.rootView = null;
    target.rl_remark = null;
    target.bt_cancel = null;
  }
}
