/*
 * Shows a centred spinner above a status text and switches between a loading state and a failed
 * state. onLoadFailed hides the spinner and raises the failed flag. A click anywhere on the view
 * while failed returns it to loading and calls the reload listener. showLoading is the only way
 * back to loading, whether at construction, on success or on a retry click, so the flag and the
 * spinner's visibility always change together.
 */
package com.lansator.hbfc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载页: 加载中显示进度条, 加载失败显示提示, 点击后重新加载
 */
public class LoadingView extends LinearLayout implements View.OnClickListener {

    public interface ReloadListener {
        void reload();
    }

    private final ProgressBar progressBar;
    private final TextView tvState;
    private ReloadListener reloadListener;
    private boolean failed = false;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        tvState = new TextView(context);
        tvState.setGravity(Gravity.CENTER);
        addView(progressBar, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(tvState, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setOnClickListener(this);
        showLoading();
    }

    public void setReloadListener(ReloadListener listener) {
        reloadListener = listener;
    }

    /** 加载成功: 恢复为加载中状态, 供下次显示 */
    public void onLoadSuccess() {
        showLoading();
    }

    public void onLoadFailed() {
        failed = true;
        progressBar.setVisibility(View.GONE);
        tvState.setText("加载失败，点击屏幕重新加载");
    }

    private void showLoading() {
        failed = false;
        progressBar.setVisibility(View.VISIBLE);
        tvState.setText("正在加载…");
    }

    @Override
    public void onClick(View v) {
        if (failed) {
            showLoading();
            // With no listener set, a click still shows loading but nothing retries, so the view
            // stays there until onLoadFailed or onLoadSuccess is called.
            if (reloadListener != null)
                reloadListener.reload();
        }
    }
}
