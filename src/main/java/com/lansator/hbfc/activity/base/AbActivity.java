/*
 * Keeps a LayoutInflater for this activity in mInflater, created in onCreate.
 */
package com.lansator.hbfc.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

/**
 * AbstractActivity与AbstractSwipeBackActivity的基类
 */
public class AbActivity extends FragmentActivity {
	/**
	 * Null until onCreate runs, so subclasses must call super.onCreate before inflating with it.
	 */
	protected LayoutInflater mInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
	}
}
