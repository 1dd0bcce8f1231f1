/*
 * Binds the four TextViews of a TopUpAdapter row (name, time, state and money) to the holder's
 * fields. Each lookup is required, so if any id is missing from topup_list_item, binding fails
 * with that field named. unbind nulls all four fields so the holder keeps no view references.
 */
package com.selveno.pad_czdzj.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;

// Generated code from Butter Knife. Do not modify!
public class TopUpAdapter$TopHolder$$ViewBinder<T extends TopUpAdapter.TopHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_name, "field 'txName'");
    target.txName = finder.castView(view, R.id.tx_name, "field 'txName'");
    view = finder.findRequiredView(source, R.id.tx_time, "field 'txTime'");
    target.txTime = finder.castView(view, R.id.tx_time, "field 'txTime'");
    view = finder.findRequiredView(source, R.id.tx_state, "field 'txState'");
    target.txState = finder.castView(view, R.id.tx_state, "field 'txState'");
    view = finder.findRequiredView(source, R.id.tx_money, "field 'txMoney'");
    target.txMoney = finder.castView(view, R.id.tx_money, "field 'txMoney'");
  }

  @Override public void unbind(T target) {
    target.txName = null;
    target.txTime = null;
    target.txState = null;
    target.txMoney = null;
  }
}
