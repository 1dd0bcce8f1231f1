/*
 * Binds the single TextView with id tx_des from source into VerifyActivity.txDes, failing if the
 * layout lacks it, and clears that field on unbind.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;

public class VerifyActivity$$ViewBinder<T extends VerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_des, "field 'txDes'");
    target.txDes = finder.castView(view, R.id.tx_des, "field 'txDes'");
  }

  @Override public void unbind(T target) {
    target.txDes = null;
  }
}
