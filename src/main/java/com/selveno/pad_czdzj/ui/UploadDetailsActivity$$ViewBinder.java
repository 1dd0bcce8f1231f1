/*
 * Connects an UploadDetailsActivity to its layout: bind looks up seven views by id in source,
 * stores them in the target's fields and gives the three buttons click listeners that forward to
 * target.onClick, while unbind clears those fields again.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selveno.pad_czdzj.R;

public class UploadDetailsActivity$$ViewBinder<T extends UploadDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description in its message when the id is absent
   * from source, so a layout missing any of these ids stops binding there; castView casts the
   * found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tx_name, "field 'txName'");
    target.txName = finder.castView(view, R.id.tx_name, "field 'txName'");
    view = finder.findRequiredView(source, R.id.tx_phone, "field 'txPhone'");
    target.txPhone = finder.castView(view, R.id.tx_phone, "field 'txPhone'");
    view = finder.findRequiredView(source, R.id.tx_identity, "field 'txIdentity'");
    target.txIdentity = finder.castView(view, R.id.tx_identity, "field 'txIdentity'");
    view = finder.findRequiredView(source, R.id.btn_topup, "field 'btnTopup' and method 'onClick'");
    target.btnTopup = finder.castView(view, R.id.btn_topup, "field 'btnTopup'");
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
    // reaches onClick once; all three buttons call the same target method, which tells them apart
    // by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onClick'");
    target.btnEnter = finder.castView(view, R.id.btn_enter, "field 'btnEnter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.txName = null;
    target.txPhone = null;
    target.txIdentity = null;
    target.btnTopup = null;
    target.btnEnter = null;
    target.btnDel = null;
  }
}
