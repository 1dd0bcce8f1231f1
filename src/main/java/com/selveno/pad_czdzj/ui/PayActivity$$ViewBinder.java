/*
 * Binds the pay screen's views to PayActivity fields and routes clicks on the six amount radio
 * buttons and the lbtn_zfb button to the activity's single onClick(View). bind must run before the
 * activity reads any bound field. unbind only clears the fields, so the click listeners set here
 * stay attached to the views.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selveno.pad_czdzj.R;

public class PayActivity$$ViewBinder<T extends com.selveno.pad_czdzj.ui.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view so it can be cast into a field and also given a
    // listener.
    View view;
    // findRequiredView fails with an exception naming the quoted description when the id is not in
    // the layout, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.tx_name, "field 'txName'");
    target.txName = finder.castView(view, R.id.tx_name, "field 'txName'");
    view = finder.findRequiredView(source, R.id.tx_account, "field 'txAccount'");
    target.txAccount = finder.castView(view, R.id.tx_account, "field 'txAccount'");
    view = finder.findRequiredView(source, R.id.rb_money01, "field 'rb01' and method 'onClick'");
    target.rb01 = finder.castView(view, R.id.rb_money01, "field 'rb01'");
    // Each radio button gets its own DebouncingOnClickListener so rapid repeated taps reach
    // onClick once. All of these listeners call the same target.onClick, which tells the buttons
    // apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_money02, "field 'rb02' and method 'onClick'");
    target.rb02 = finder.castView(view, R.id.rb_money02, "field 'rb02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_03, "field 'rb03' and method 'onClick'");
    target.rb03 = finder.castView(view, R.id.rb_03, "field 'rb03'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_04, "field 'rb04' and method 'onClick'");
    target.rb04 = finder.castView(view, R.id.rb_04, "field 'rb04'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_05, "field 'rb05' and method 'onClick'");
    target.rb05 = finder.castView(view, R.id.rb_05, "field 'rb05'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_06, "field 'rb06' and method 'onClick'");
    target.rb06 = finder.castView(view, R.id.rb_06, "field 'rb06'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'");
    target.edtMoney = finder.castView(view, R.id.edt_money, "field 'edtMoney'");
    // lbtn_zfb is bound only for its click, with no field holding it, which is why unbind has no
    // line for it.
    view = finder.findRequiredView(source, R.id.lbtn_zfb, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the ten view fields so the activity no longer references the views; the listeners
   * attached in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.txName = null;
    target.txAccount = null;
    target.rb01 = null;
    target.rb02 = null;
    target.rb03 = null;
    target.rb04 = null;
    target.rb05 = null;
    target.rb06 = null;
    target.ivHead = null;
    target.edtMoney = null;
  }
}
