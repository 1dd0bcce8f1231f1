/*
 * Wires the views of an EnterActivity to its fields. bind looks up sixteen views by resource id
 * inside source, casts each one to its field's type and stores it on the target. The eight photo
 * tiles also get a click listener that forwards to target.onClick. unbind sets the same sixteen
 * fields back to null. bind has to run after the activity's layout is in place, because every
 * lookup is required and no missing view is skipped.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selveno.pad_czdzj.R;

/**
 * Typed on T extending EnterActivity, so the same binder also fills the inherited fields of a
 * subclass.
 */
public class EnterActivity$$ViewBinder<T extends EnterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched and then cast in two steps. The quoted description is only used in the
   * error raised when the id is absent from the layout or the view has the wrong type, so a
   * failure names the field at fault.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.rb_dad, "field 'rbDad'");
    target.rbDad = finder.castView(view, R.id.rb_dad, "field 'rbDad'");
    view = finder.findRequiredView(source, R.id.rb_mum, "field 'rbMum'");
    target.rbMum = finder.castView(view, R.id.rb_mum, "field 'rbMum'");
    view = finder.findRequiredView(source, R.id.edt_baby_name, "field 'edtBabyName'");
    target.edtBabyName = finder.castView(view, R.id.edt_baby_name, "field 'edtBabyName'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'");
    target.rbWoman = finder.castView(view, R.id.rb_woman, "field 'rbWoman'");
    // The description names the method too, because this view gets both a field binding and a
    // click binding. ivPhoto02 through ivPhoto08 follow the same pattern.
    view = finder.findRequiredView(source, R.id.iv_photo01, "field 'ivPhoto01' and method 'onClick'");
    target.ivPhoto01 = finder.castView(view, R.id.iv_photo01, "field 'ivPhoto01'");
    // The debouncing listener collapses rapid repeated taps, so a double tap opens one action
    // sheet or starts one fingerprint capture rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo02, "field 'ivPhoto02' and method 'onClick'");
    target.ivPhoto02 = finder.castView(view, R.id.iv_photo02, "field 'ivPhoto02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo03, "field 'ivPhoto03' and method 'onClick'");
    target.ivPhoto03 = finder.castView(view, R.id.iv_photo03, "field 'ivPhoto03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo04, "field 'ivPhoto04' and method 'onClick'");
    target.ivPhoto04 = finder.castView(view, R.id.iv_photo04, "field 'ivPhoto04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo05, "field 'ivPhoto05' and method 'onClick'");
    target.ivPhoto05 = finder.castView(view, R.id.iv_photo05, "field 'ivPhoto05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo06, "field 'ivPhoto06' and method 'onClick'");
    target.ivPhoto06 = finder.castView(view, R.id.iv_photo06, "field 'ivPhoto06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo07, "field 'ivPhoto07' and method 'onClick'");
    target.ivPhoto07 = finder.castView(view, R.id.iv_photo07, "field 'ivPhoto07'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo08, "field 'ivPhoto08' and method 'onClick'");
    target.ivPhoto08 = finder.castView(view, R.id.iv_photo08, "field 'ivPhoto08'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two row containers get no click listener; the activity only toggles their visibility.
    view = finder.findRequiredView(source, R.id.llt_shenfen, "field 'lltShenfen'");
    target.lltShenfen = finder.castView(view, R.id.llt_shenfen, "field 'lltShenfen'");
    view = finder.findRequiredView(source, R.id.llt_xingbie, "field 'lltXingbie'");
    target.lltXingbie = finder.castView(view, R.id.llt_xingbie, "field 'lltXingbie'");
  }

  /**
   * Clears exactly the fields bind set. The click listeners stay on the views, and each listener
   * still holds target through its captured reference.
   */
  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.rbDad = null;
    target.rbMum = null;
    target.edtBabyName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.ivPhoto01 = null;
    target.ivPhoto02 = null;
    target.ivPhoto03 = null;
    target.ivPhoto04 = null;
    target.ivPhoto05 = null;
    target.ivPhoto06 = null;
    target.ivPhoto07 = null;
    target.ivPhoto08 = null;
    target.lltShenfen = null;
    target.lltXingbie = null;
  }
}
