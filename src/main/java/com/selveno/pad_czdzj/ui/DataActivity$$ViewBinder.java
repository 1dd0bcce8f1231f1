/*
 * Attaches a DataActivity's view fields and click handlers to the views found in a layout source,
 * and later clears those fields. bind looks up each required view by id through the Finder, casts
 * it into the matching field on the target and attaches listeners that forward to the target's
 * onClick or onItemClick. unbind nulls the same eleven view fields that bind filled. bind must run
 * before the target reads any of these fields, since they stay null until then.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selveno.pad_czdzj.R;

public class DataActivity$$ViewBinder<T extends DataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field or method that needs the view; ButterKnife
   * puts it in the error it raises when a required id is absent from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field assignment and the listener below, so the field and the
    // clicked view are the same object.
    view = finder.findRequiredView(source, R.id.iv_photo01, "field 'ivPhoto01' and method 'onClick'");
    target.ivPhoto01 = finder.castView(view, R.id.iv_photo01, "field 'ivPhoto01'");
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo02, "field 'ivPhoto02' and method 'onClick'");
    target.ivPhoto02 = finder.castView(view, R.id.iv_photo02, "field 'ivPhoto02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo03, "field 'ivPhoto03' and method 'onClick'");
    target.ivPhoto03 = finder.castView(view, R.id.iv_photo03, "field 'ivPhoto03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo04, "field 'ivPhoto04' and method 'onClick'");
    target.ivPhoto04 = finder.castView(view, R.id.iv_photo04, "field 'ivPhoto04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo05, "field 'ivPhoto05' and method 'onClick'");
    target.ivPhoto05 = finder.castView(view, R.id.iv_photo05, "field 'ivPhoto05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo06, "field 'ivPhoto06' and method 'onClick'");
    target.ivPhoto06 = finder.castView(view, R.id.iv_photo06, "field 'ivPhoto06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo07, "field 'ivPhoto07' and method 'onClick'");
    target.ivPhoto07 = finder.castView(view, R.id.iv_photo07, "field 'ivPhoto07'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo08, "field 'ivPhoto08' and method 'onClick'");
    target.ivPhoto08 = finder.castView(view, R.id.iv_photo08, "field 'ivPhoto08'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    // The list takes an item-click listener rather than a click listener, so the view is cast to
    // AdapterView, the type that declares setOnItemClickListener.
    view = finder.findRequiredView(source, R.id.list_bady, "field 'listBady' and method 'onItemClick'");
    target.listBady = finder.castView(view, R.id.list_bady, "field 'listBady'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // All four arguments pass through unchanged, so the target's onItemClick sees the real
          // position and row id.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.tx_none, "field 'txNone'");
    target.txNone = finder.castView(view, R.id.tx_none, "field 'txNone'");
    // The search button has no field on the target; only its click is bound, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivPhoto01 = null;
    target.ivPhoto02 = null;
    target.ivPhoto03 = null;
    target.ivPhoto04 = null;
    target.ivPhoto05 = null;
    target.ivPhoto06 = null;
    target.ivPhoto07 = null;
    target.ivPhoto08 = null;
    target.edtPhone = null;
    target.listBady = null;
    target.txNone = null;
  }
}
