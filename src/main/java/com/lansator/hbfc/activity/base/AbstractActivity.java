/*
 * Base screen that wraps every subclass layout in a shared frame with a title bar, left and right
 * buttons and a content area, and offers setters for them. setContentView inflates that frame and
 * places the subclass layout inside it. It then looks up the bar views, builds the image display
 * options and registers the activity with the application, so every other setter here needs it to
 * have run first. An inner listener fades an image in the first time its URI is displayed in the
 * process.
 */
package com.lansator.hbfc.activity.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.core.MyApplication;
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

public class AbstractActivity extends AbActivity {
    /**
     * Process-wide loader; setContentView gives it default settings on first use.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Read once, when the class loads.
     */
    public static final String ROOT = Environment.getExternalStorageDirectory().getPath();
    protected static Handler mRefreshHandler;
    private RelativeLayout TitleLayout_Abstract2;
    private LinearLayout mStandardLayout;
    private RelativeLayout mTitleLayout;
    protected View mLeftBtn;
    private View mRightBtn;
    private ImageView mLeftImg;
    private ImageView mRightImg;
    private TextView mLeftTv;
    private TextView mRightTv;
    private TextView mTitleTv;
    private MyApplication mApp;

    public HashMap<Integer, Boolean> mIsLoadImgMap = new HashMap<Integer, Boolean>();
    @Override
    public final void setContentView(int layoutResID) {
        LayoutInflater inflater = getLayoutInflater();
        // The frame from act_abstract becomes the real content view; the subclass layout is only
        // its child.
        RelativeLayout subContainer = (RelativeLayout) inflater.inflate(R.layout.act_abstract, null);
        mStandardLayout = (LinearLayout) subContainer.findViewById(R.id.StandardView_Abstract);
        View child = inflater.inflate(layoutResID, null);
        // Fills the StandardView_Abstract container, so the subclass layout takes the whole
        // content area.
        mStandardLayout.addView(child, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The frame must be attached before initItems, because its findViewById calls search the
        // content view set here.
        super.setContentView(subContainer);
        initItems();
        // The options are only built here, so a subclass that reads options before calling
        // setContentView gets null.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        // The check stops a second activity from initialising the shared loader again.
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        mApp = (MyApplication) getApplication();
        // Each call adds this activity to the application's runActivities list again.
        mApp.runActivities.add(this);

    }

    private void initItems() {
        mLeftBtn = findViewById(R.id.LeftText_Abstract);
        mRightBtn = findViewById(R.id.RightText_Abstract);
        mLeftImg = (ImageView) findViewById(R.id.LeftImg_Abstract);
        mRightImg = (ImageView) findViewById(R.id.RightImg_Abstract);
        mLeftTv = (TextView) findViewById(R.id.LeftTv_Abstract);
        mRightTv = (TextView) findViewById(R.id.RightTv_Abstract);
        mTitleTv = (TextView) findViewById(R.id.TitleText_Abstract);
        mTitleLayout = (RelativeLayout) findViewById(R.id.TitleLayout_Abstract);
        TitleLayout_Abstract2 = (RelativeLayout) findViewById(R.id.TitleLayout_Abstract2);

        // Default back action; the setLeftButton overloads that take a listener replace it.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void setLeftButton(boolean enable) {
        if (enable) {
            mLeftBtn.setVisibility(View.VISIBLE);
        } else {
            mLeftBtn.setVisibility(View.GONE);
        }
    }

    public final void setLeftButton(int drawableID, View.OnClickListener lis) {
        mLeftBtn.setOnClickListener(lis);
        mLeftImg.setImageResource(drawableID);
    }

    public final void setLeftButton(int drawableID) {
        mLeftImg.setImageResource(drawableID);
    }

    public final void setLeftButton(View.OnClickListener lis) {
        mLeftBtn.setOnClickListener(lis);
    }

    /**
     * Hides the image so the text, with the drawable on its right, takes its place; the text
     * view's own visibility is left as it is.
     */
    public final void setLeftButton(CharSequence text, int drawableID,
                              View.OnClickListener lis) {

        mLeftImg.setVisibility(View.GONE);

        mLeftTv.setText(text);
        mLeftTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawableID), null);

        mLeftBtn.setOnClickListener(lis);
    }


    /**
     * Also makes the button visible, unlike the single-argument overload, which only swaps the
     * image.
     */
    public final void setRightButton(int drawableID, View.OnClickListener lis) {
        mRightBtn.setVisibility(View.VISIBLE);
        mRightImg.setImageResource(drawableID);
        mRightBtn.setOnClickListener(lis);
    }

    public final void setRightButton(int drawableID) {
        mRightImg.setImageResource(drawableID);
    }

    public final void setRightButton(boolean enable) {
        if (enable) {
            mRightBtn.setVisibility(View.VISIBLE);
        } else {
            mRightBtn.setVisibility(View.GONE);
        }
    }

    /**
     * setEnabled and setClickable (the C variant) are separate switches; changing one changes
     * neither the other nor the visibility.
     */
    public final void setRightButtonE(boolean enable) {
        mRightBtn.setEnabled(enable);
    }

    public final void setRightButtonC(boolean enable) {
        mRightBtn.setClickable(enable);
    }

    public final void setRightButton(CharSequence text, int drawableID,
                              View.OnClickListener lis) {
        mRightBtn.setVisibility(View.VISIBLE);
        mRightImg.setVisibility(View.GONE);

        mRightTv.setText(text);
        mRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(drawableID), null);

        mRightBtn.setOnClickListener(lis);
    }

    /**
     * Unlike the overload with a drawable, this one also forces the text view visible.
     */
    public final void setRightButton(CharSequence text, View.OnClickListener lis) {
        mRightBtn.setVisibility(View.VISIBLE);
        mRightImg.setVisibility(View.GONE);
        mRightTv.setVisibility(View.VISIBLE);

        mRightTv.setText(text);

        mRightBtn.setOnClickListener(lis);
    }


    /**
     * Writes to the custom title bar, not the window title, and throws a NullPointerException if
     * called before setContentView has set mTitleTv.
     */
    @Override
    public final void setTitle(CharSequence cs) {
        mTitleTv.setText(cs);
    }

    @Override
    public final void setTitle(int resId) {
        mTitleTv.setText(resId);
    }


    /**
     * Clears the text so only the background image shows in the title view.
     */
    public final void setTitleDrawable(int resId) {
        mTitleTv.setText("");
        mTitleTv.setBackgroundResource(resId);
    }


    public final void setTitlebarBackgroud(int resId) {
        mTitleLayout.setBackgroundResource(resId);
    }

    public final void setActivityBackgroud(int resId) {
        mStandardLayout.setBackgroundResource(resId);
    }


    public final void setActivityBackgroudColor(int color) {
        mStandardLayout.setBackgroundColor(color);
    }
    public final void setActivityClickListener(View.OnClickListener onClickListener){
        mStandardLayout.setOnClickListener(onClickListener);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read, such as an
     * unknown colour name.
     */
    public final void setActivityBackgroudColor(String colorStr) {
        mStandardLayout.setBackgroundColor(Color.parseColor(colorStr));
    }

    /**
     * 是否显示标题栏
     */
    public final void setTitleShowable(boolean b) {
        // Both branches keep a 50dp top margin. True shows the main title bar and hides the second
        // one; false swaps them.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        if (b) {
            mTitleLayout.setVisibility(View.VISIBLE);
            TitleLayout_Abstract2.setVisibility(View.GONE);
            lp.setMargins(0, Util.dip2px(this, 50), 0, 0);
            mStandardLayout.setLayoutParams(lp);
        } else {
            mTitleLayout.setVisibility(View.GONE);
            TitleLayout_Abstract2.setVisibility(View.VISIBLE);
            lp.setMargins(0, Util.dip2px(this, 50), 0, 0);
            mStandardLayout.setLayoutParams(lp);
        }
    }

    /**
     * Touches only the main bar; hiding it also drops the top margin, so the content moves up to
     * the top.
     */
    public final void setTitleShowableGone(boolean b) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        if (b) {
            mTitleLayout.setVisibility(View.VISIBLE);
            lp.setMargins(0, Util.dip2px(this, 50), 0, 0);
            mStandardLayout.setLayoutParams(lp);
        } else {
            mTitleLayout.setVisibility(View.GONE);
            lp.setMargins(0, 0, 0, 0);
            mStandardLayout.setLayoutParams(lp);
        }
    }

    protected DisplayImageOptions options;

    protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * Static, so the record of shown URIs is shared by every activity and lasts for the whole
     * process.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * A synchronized list; nothing here removes entries, so it grows with each new URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is skipped and its URI is not recorded.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                // Example: the first time a URI shows, the image fades in over 500 ms and the URI
                // is recorded. Showing it again, in any view, skips the fade.
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
