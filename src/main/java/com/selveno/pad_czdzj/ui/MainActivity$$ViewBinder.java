/*
 * Connects MainActivity to its layout. bind looks up each required view by id in the source and
 * casts it into the matching field of the target. For seven clickable views it also installs a
 * listener that forwards to the target's single onClick, which then dispatches on the view id. The
 * target's fields must be reachable from this package because they are assigned directly. unbind
 * undoes only the field assignments, so it belongs after bind and leaves every listener in place
 * on its view.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.view.CircleImageView;

public class MainActivity$$ViewBinder<T extends com.selveno.pad_czdzj.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. The quoted description names
    // the field in that error, so binding fails at once instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tx_name, "field 'txName'");
    target.txName = finder.castView(view, R.id.tx_name, "field 'txName'");
    view = finder.findRequiredView(source, R.id.tx_account, "field 'txAccount'");
    target.txAccount = finder.castView(view, R.id.tx_account, "field 'txAccount'");
    view = finder.findRequiredView(source, R.id.btn_topup, "field 'btnTopup' and method 'onClick'");
    target.btnTopup = finder.castView(view, R.id.btn_topup, "field 'btnTopup'");
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // finished the current one. A quick double tap therefore opens one screen, not two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xbtn_topup, "field 'xbtnTopup' and method 'onClick'");
    target.xbtnTopup = finder.castView(view, R.id.xbtn_topup, "field 'xbtnTopup'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tx_withdrawal, "field 'txWithdrawal'");
    target.txWithdrawal = finder.castView(view, R.id.tx_withdrawal, "field 'txWithdrawal'");
    view = finder.findRequiredView(source, R.id.llt_withdrawal, "field 'lltWithdrawal'");
    target.lltWithdrawal = finder.castView(view, R.id.llt_withdrawal, "field 'lltWithdrawal'");
    // The remaining views get only a click listener and no field. The activity reacts to their
    // clicks but cannot reach them later through a field.
    view = finder.findRequiredView(source, R.id.xbtn_logout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_enter, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_data, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_verify, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_perfect, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the seven fields set by bind so the views can no longer be reached through the
   * activity. The click listeners set in bind stay attached and still call target.onClick.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.txName = null;
    target.txAccount = null;
    target.btnTopup = null;
    target.xbtnTopup = null;
    target.txWithdrawal = null;
    target.lltWithdrawal = null;
  }
}
