/*
 * Runs onFirstUserVisible once both conditions hold: the host activity is created and the visible
 * hint is true. Whichever of onActivityCreated and setUserVisibleHint comes last fires it. Also
 * holds the single ProgressDialog that showProgressDialog creates and dismissProgressDialog
 * closes.
 */
package com.lansator.hbfc.activity.fragment.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

/**
 * Fragment基类：页面第一次对用户可见时调用onFirstUserVisible（ViewPager中的页面延迟到显示时才加载）
 */
public class BaseFragment extends Fragment {
	protected LayoutInflater mInflater;
	/**
	 * Cleared only by onFirstUserVisible. If an override skips super, it stays true and the
	 * callback fires again on later visibility changes.
	 */
	private boolean isFirstVisible = true;
	/**
	 * ViewPager can call setUserVisibleHint before the fragment's views exist; this flag holds the
	 * load back until onActivityCreated.
	 */
	private boolean isPrepared = false;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isPrepared = true;
		// Covers a fragment that is already visible when created, such as the pager's current
		// page, whose hint is true by default.
		if (getUserVisibleHint() && isFirstVisible) {
			onFirstUserVisible();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Covers pager pages that become visible only after they were created.
		if (isVisibleToUser && isPrepared && isFirstVisible) {
			onFirstUserVisible();
		}
	}

	/**
	 * 第一次对用户可见，子类在此加载数据（需调用super）
	 */
	public void onFirstUserVisible() {
		isFirstVisible = false;
	}

	/**
	 * 显示正在加载的进度框
	 */
	public void showProgressDialog(Context context, CharSequence msg) {
		// Each call builds a new dialog and replaces the field, so dismissProgressDialog closes
		// only the latest one.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		// Does nothing if no dialog was ever shown.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
