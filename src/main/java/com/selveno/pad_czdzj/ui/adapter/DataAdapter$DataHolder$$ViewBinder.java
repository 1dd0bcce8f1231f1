/*
 * Binds the one required view with id check_baby in a DataAdapter row to the holder's checkBaby
 * field as a TextView. If that id is missing from the row, binding fails with the field named.
 * unbind nulls the field.
 */
package com.selveno.pad_czdzj.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;

// Generated code from Butter Knife. Do not modify!
public class DataAdapter$DataHolder$$ViewBinder<T extends DataAdapter.DataHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_baby, "field 'checkBaby'");
    target.checkBaby = finder.castView(view, R.id.check_baby, "field 'checkBaby'");
  }

  @Override public void unbind(T target) {
    target.checkBaby = null;
  }
}
