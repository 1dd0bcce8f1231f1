/*
 * Binds the activity's viewpage field to the view with id viewpage found in the given source.
 * findRequiredView fails if that view is missing, and unbind clears the field again.
 */
package com.selveno.pad_czdzj.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;

public class TopUpActivity$$ViewBinder<T extends com.selveno.pad_czdzj.ui.TopUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
  }

  @Override public void unbind(T target) {
    target.viewpage = null;
  }
}
