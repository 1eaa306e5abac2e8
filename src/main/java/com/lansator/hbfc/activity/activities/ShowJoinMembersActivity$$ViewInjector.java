/*
 * Binds a ShowJoinMembersActivity's listView and loadingView fields to the views with those ids,
 * and clears both fields on reset.
 */
package com.lansator.hbfc.activity.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.LoadingView;

public class ShowJoinMembersActivity$$ViewInjector<T extends ShowJoinMembersActivity>
				implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws, naming the quoted field, if the id is not under source;
		// castView checks the view's type before the field is set.
		view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
		view = (View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
		target.loadingView = (LoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");
	}

	@Override public void reset(T target) {
		target.listView = null;
		target.loadingView = null;
	}
}
