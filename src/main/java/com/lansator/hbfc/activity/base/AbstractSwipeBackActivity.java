/*
 * Base activity that puts the layout given to setContentView(int) inside a shared frame and adds a
 * swipe from the left edge that closes the activity. The frame holds a title bar, an optional URL
 * strip and a content area. onCreate creates the swipe helper and onPostCreate configures it. The
 * final setContentView inflates the frame, wires the title views and sets up image loading, so the
 * title, button and background setters need setContentView to have run first. Subclasses can show
 * images with the shared options and a listener that fades each URI in once, and one progress
 * dialog reference backs the show and dismiss methods.
 */
package com.lansator.hbfc.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.core.MyApplication;
import com.lansator.hbfc.core.MySingleton;
import com.lansator.hbfc.core.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class AbstractSwipeBackActivity extends AbActivity implements SwipeBackActivityBase{
	/**
	 * Resolved once, when the class loads, from the external storage directory.
	 */
	public final static String ROOT = Environment.getExternalStorageDirectory().getPath();
    //图片属性
	protected DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared by subclasses when displaying images; see AnimateFirstDisplayListener for when the
     * fade-in happens.
     */
    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    
    //标题
    private ImageView mLeftImg, mRightImg;
	private TextView mLeftTv, mRightTv, mTitleTv;
	private RelativeLayout mTitleLayout,TitleLayout_Abstract2;
	protected View mLeftBtn;
	private View mRightBtn;
	private LinearLayout mStandardLayout;
	private HorizontalScrollView mUrlHsv;
	private TextView mUrlTv;
	
	//应用状态
	protected static Handler mRefreshHandler;
	/**
	 * Assigned in setContentView, where this activity is added to the application's runActivities.
	 */
	private MyApplication mApp;
	public HashMap<Integer, Boolean> mIsLoadImgMap=new HashMap<Integer, Boolean>();
	
	
	/*实现左右滑动效果*/
	private SwipeBackActivityHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so that onPostCreate and the swipe overrides below have a helper; until
		// this line mHelper is null and findViewById skips the helper fallback.
		mHelper = new SwipeBackActivityHelper(this);
		mHelper.onActivityCreate();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mHelper.onPostCreate();
		// Only a drag that starts at the left edge closes the activity; the edge size comes from
		// MySingleton.ScreenW and the sensitivity is 0.05f.
		mHelper.getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		mHelper.getSwipeBackLayout().setEdgeSize(MySingleton.ScreenW);
		mHelper.getSwipeBackLayout().setSensitivity(this, 0.05f);
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
			// A view not found in the activity's own hierarchy is looked up through the swipe
			// helper; before onCreate sets mHelper, a missing view simply yields null.
			if (v == null && mHelper != null)
				v = mHelper.findViewById(id);
			return v;
	}

	//实现左右滑动效果
	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return mHelper.getSwipeBackLayout();
	}

	//实现左右滑动效果
	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	//实现左右滑动效果
	@Override
	public void scrollToFinishActivity() {
		// The activity is made translucent first, so the window underneath can show while this one
		// scrolls off.
		Utils.convertActivityToTranslucent(this);
		getSwipeBackLayout().scrollToFinishActivity();
	}
	
	
	/**
	 * Final, so every layout id goes through this wrapper: the layout is inflated, added to
	 * StandardView_Abstract at full width and height, and the act_abstract root becomes the real
	 * content view.
	 */
	@Override
	public final void setContentView(int layoutResID) {
		LayoutInflater inflater = getLayoutInflater();
		RelativeLayout mRootView=(RelativeLayout)inflater.inflate(R.layout.act_abstract, null);
		mStandardLayout = (LinearLayout) mRootView.findViewById(R.id.StandardView_Abstract);
		
		View mView=inflater.inflate(layoutResID, null);
		mStandardLayout.addView(mView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		super.setContentView(mRootView);
		// Must follow super.setContentView, because initItems finds the title views through
		// findViewById, which only sees them once the root is attached.
		initItems();
		
		//设置图片属性
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		// ImageLoader is a process-wide singleton, so only the first activity to reach this line
		// initialises it with the default configuration; later activities reuse it.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
		
		//应用状态
		mApp=(MyApplication)getApplication();
		mApp.runActivities.add(this);
	}
	
	private void initItems()
	{
		mLeftBtn = findViewById(R.id.LeftText_Abstract);
		mRightBtn = findViewById(R.id.RightText_Abstract);
		mLeftImg = (ImageView) findViewById(R.id.LeftImg_Abstract);
		mRightImg = (ImageView) findViewById(R.id.RightImg_Abstract);	
		mLeftTv = (TextView) findViewById(R.id.LeftTv_Abstract);
		mRightTv = (TextView) findViewById(R.id.RightTv_Abstract);
		mTitleTv = (TextView) findViewById(R.id.TitleText_Abstract);
		mTitleLayout=(RelativeLayout) findViewById(R.id.TitleLayout_Abstract);
		TitleLayout_Abstract2	=(RelativeLayout) findViewById(R.id.TitleLayout_Abstract2);
		mUrlHsv=(HorizontalScrollView) findViewById(R.id.UrlHsv_Abstract);
		mUrlTv=(TextView) findViewById(R.id.UrlTv_Abstract);
		
		// By default the left button just closes the activity; the setLeftButton overloads that
		// take a listener replace this behaviour.
		mLeftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	//显示网址条
	protected void useTitleEditText(String url)
	{
		mUrlHsv.setVisibility(View.VISIBLE);
		mUrlTv.setText(url);
		// When the URL text loses focus, the strip scrolls back to x = 0 so the start of the
		// address shows again.
		mUrlTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					mUrlHsv.scrollTo(0, 0);
				}
			}
		});
	}

	/**
	 * @param enable 设置左button是否可见
	 */
	public final void setLeftButton(boolean enable) {
		if(enable){
			mLeftBtn.setVisibility(View.VISIBLE);
		} else{
			mLeftBtn.setVisibility(View.GONE);	
		}
		
	}
    /*
     * 设置左按钮
     */
	public final void setLeftButton(int resImgId, OnClickListener listener) {
		mLeftBtn.setOnClickListener(listener);
		mLeftImg.setImageResource(resImgId);
	}
	public final void setLeftButton(int resImgId) {
		mLeftImg.setImageResource(resImgId);
	}
	public final void setLeftButton(OnClickListener listener) {
		mLeftBtn.setOnClickListener(listener);
	}
	/**
	 * Text variant: the image view is hidden and the drawable is drawn to the right of the text.
	 */
	public final void setLeftButton(CharSequence leftText,int resImgId, OnClickListener listener) {
		mLeftImg.setVisibility(View.GONE);
		mLeftTv.setText(leftText);
		mLeftTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resImgId), null);
		mLeftBtn.setOnClickListener(listener);
	}
	/*
	 * 设置右按钮
	 */
	public final void setRightButton(int resImgId,OnClickListener listener) {
		// Each listener or text variant also makes the right button visible, while
		// setRightButton(int) only swaps the image and leaves visibility unchanged.
		mRightBtn.setVisibility(View.VISIBLE);
		mRightImg.setImageResource(resImgId);
		mRightBtn.setOnClickListener(listener);
	}
	public final void setRightButton(OnClickListener listener) {
		mRightBtn.setVisibility(View.VISIBLE);
		mRightBtn.setOnClickListener(listener);
	}
	public final void setRightButton(int resImgId) {
		mRightImg.setImageResource(resImgId);
	}
	public final void setRightButton(boolean enable) {
		if(enable){
			mRightBtn.setVisibility(View.VISIBLE);
		} else{
			mRightBtn.setVisibility(View.GONE);
		}
	}
	public final void setRightButtonE(boolean enable) {
		mRightBtn.setEnabled(enable);
	}
	public final void setRightButtonC(boolean enable) {
		mRightBtn.setClickable(enable);
	}
	/**
	 * The text goes into mRightTv with the drawable on its right, and mRightImg is hidden.
	 */
	public final void setRightButton(CharSequence rightText, int resImgId, OnClickListener listener) {
		mRightBtn.setVisibility(View.VISIBLE);
		mRightImg.setVisibility(View.GONE);//if having textview
		mRightTv.setText(rightText);
		mRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(resImgId), null);
		mRightBtn.setOnClickListener(listener);
	}
	public final void setRightButton(CharSequence leftText, OnClickListener listener) {
		mRightBtn.setVisibility(View.VISIBLE);
		mRightImg.setVisibility(View.GONE);
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(leftText);
		mRightBtn.setOnClickListener(listener);
	}
	
	/*
	 * 设置文字标题
	 */
	//设置标题
	@Override
	public final void setTitle(CharSequence leftText) {
		mTitleTv.setText(leftText);
	}
	//设置标题
	@Override
	public final void setTitle(int strId) {
		mTitleTv.setText(strId);
	}
	/*
	 * 设置图片标题
	 */
	public final void setTitleDrawable(int resId){
		// The text is cleared so only the background image shows in the title area.
		mTitleTv.setText("");
		mTitleTv.setBackgroundResource(resId);
	}
    /*
     * 设置背景
     */
	public final void setTitlebarBackgroud(int resId){
		mTitleLayout.setBackgroundResource(resId);
	}
	public final void setActivityBackgroud(int resId){
		mStandardLayout.setBackgroundResource(resId);
	}
	public final void setActivityBackgroudColor(int color){
		mStandardLayout.setBackgroundColor(color);
	}
	public final void setActivityClickListener(OnClickListener onClickListener)
	{
		mStandardLayout.setOnClickListener(onClickListener);	
	}
	public final void setActivityBackgroudColor(String colorStr){
		// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
		// IllegalArgumentException for a string it cannot parse.
		mStandardLayout.setBackgroundColor(Color.parseColor(colorStr));
	}
	/*
	 * 设置是否隐藏标题
	 */
	public final void setTitleShowable(boolean isShow){
		// Switches between the two title bars: true shows mTitleLayout and hides
		// TitleLayout_Abstract2, false does the reverse. In both cases the content area gets a top
		// margin of Util.dip2px(this, 50).
		RelativeLayout.LayoutParams lp=new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if(isShow){
			mTitleLayout.setVisibility(View.VISIBLE);
			TitleLayout_Abstract2.setVisibility(View.GONE);
			lp.setMargins(0, Util.dip2px(this, 50), 0, 0);
			mStandardLayout.setLayoutParams(lp);
		} else{
			mTitleLayout.setVisibility(View.GONE);
			TitleLayout_Abstract2.setVisibility(View.VISIBLE);
			lp.setMargins(0, Util.dip2px(this, 50), 0, 0);
			mStandardLayout.setLayoutParams(lp);
		}
	}
	public final void setTitleShowableGone(boolean isShow){
		// Unlike setTitleShowable, no second bar appears here; hiding the title sets the content's
		// top margin to 0 so the content fills that space.
		RelativeLayout.LayoutParams lp=new  RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		if(isShow){
			mTitleLayout.setVisibility(View.VISIBLE);
			lp.setMargins(0, Util.dip2px(this, 50), 0, 0);
			mStandardLayout.setLayoutParams(lp);
		} else{
			mTitleLayout.setVisibility(View.GONE);
			lp.setMargins(0, 0, 0, 0);
			mStandardLayout.setLayoutParams(lp);
		}
	}


	/**
	 * Holds only the dialog from the most recent showProgressDialog call.
	 */
	private ProgressDialog progressDialog;
	  /**
     * 对外提供的显示正在加载的进度框
     * @param msg
     */
    public void showProgressDialog(Context context,CharSequence msg) {
    	// A new dialog is built on each call and replaces the reference, so dismissProgressDialog
    	// closes only the latest one. The dialog spins indeterminately and ignores touches outside
    	// it.
    	progressDialog = new ProgressDialog(context);
    	progressDialog.setIndeterminate(true);
    	progressDialog.setCanceledOnTouchOutside(false);
    	progressDialog.setMessage(msg);
    	progressDialog.show();
    }

    public void dismissProgressDialog() {
         // Does nothing if showProgressDialog has never been called.
         if(progressDialog!=null){
             progressDialog.dismiss();
         }
    }
    
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
	    /**
	     * Static and synchronized, so the record of shown URIs is shared by every activity and
	     * every image-loading thread for the life of the process.
	     */
	    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
	
	    @Override
	    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	        // A load with a null bitmap is skipped. Example: the first completion for a URI fades
	        // it in over 500 ms and records the URI; later loads of that same URI, even in another
	        // activity, appear without the animation.
	        if (loadedImage != null) {
	            ImageView imageView = (ImageView) view;
	            boolean firstDisplay = !displayedImages.contains(imageUri);
	            if (firstDisplay) {
	                FadeInBitmapDisplayer.animate(imageView, 500);
	                displayedImages.add(imageUri);
	            }
	        }
	    }
	}
}
