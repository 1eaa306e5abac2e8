/*
 * Binds the folder grid of an ImageFile screen: inject stores the required fileGridView in the
 * target, failing with the field name if the layout lacks it, and reset clears it.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class ImageFile$$ViewInjector<T extends ImageFile> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fileGridView, "field 'fileGridView'");
    target.fileGridView = finder.castView(view, R.id.fileGridView, "field 'fileGridView'");
  }

  @Override public void reset(T target) {
    target.fileGridView = null;
  }
}
