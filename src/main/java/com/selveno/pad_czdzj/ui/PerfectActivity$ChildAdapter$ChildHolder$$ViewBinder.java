/*
 * Fills the six view fields of a ChildAdapter row holder from the row's view and clears them again
 * in unbind(). Each lookup is required, so a row layout lacking any of these ids fails binding.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;

public class PerfectActivity$ChildAdapter$ChildHolder$$ViewBinder<T extends PerfectActivity.ChildAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups are scoped to source, the row's view, so tx_name here finds the row's own name view
   * rather than the activity's field of the same id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tx_name, "field 'txName'");
    target.txName = finder.castView(view, R.id.tx_name, "field 'txName'");
    view = finder.findRequiredView(source, R.id.tx_age, "field 'txAge'");
    target.txAge = finder.castView(view, R.id.tx_age, "field 'txAge'");
    view = finder.findRequiredView(source, R.id.tx_sex, "field 'txSex'");
    target.txSex = finder.castView(view, R.id.tx_sex, "field 'txSex'");
    view = finder.findRequiredView(source, R.id.tx_brithday, "field 'txBrithday'");
    target.txBrithday = finder.castView(view, R.id.tx_brithday, "field 'txBrithday'");
    view = finder.findRequiredView(source, R.id.check_baby, "field 'checkBaby'");
    target.checkBaby = finder.castView(view, R.id.check_baby, "field 'checkBaby'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.txName = null;
    target.txAge = null;
    target.txSex = null;
    target.txBrithday = null;
    target.checkBaby = null;
  }
}
