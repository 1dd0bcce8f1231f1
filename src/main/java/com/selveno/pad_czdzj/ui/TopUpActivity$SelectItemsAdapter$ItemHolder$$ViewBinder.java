/*
 * Wires a list row holder. bind looks up the tx_name text view and the view with id view inside
 * the row source and stores them on the holder. unbind sets both back to null.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;

public class TopUpActivity$SelectItemsAdapter$ItemHolder$$ViewBinder<T extends com.selveno.pad_czdzj.ui.TopUpActivity.SelectItemsAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_name, "field 'txName'");
    target.txName = finder.castView(view, R.id.tx_name, "field 'txName'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // No castView is needed here because the target field is declared as a plain View.
    target.view = view;
  }

  @Override public void unbind(T target) {
    target.txName = null;
    target.view = null;
  }
}
