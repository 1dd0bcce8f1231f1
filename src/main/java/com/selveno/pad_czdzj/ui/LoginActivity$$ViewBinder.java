/*
 * Binder implementing ButterKnife.ViewBinder for LoginActivity. It finds the phone and password
 * text fields and the remember checkbox by id and assigns them to the activity. It also sets a
 * debouncing click listener on the login button that calls onClick. unbind clears the three field
 * references only.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selveno.pad_czdzj.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the description string names the target in
    // that error.
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_pass, "field 'edtPass'");
    target.edtPass = finder.castView(view, R.id.edt_pass, "field 'edtPass'");
    view = finder.findRequiredView(source, R.id.check_remember, "field 'checkRemember'");
    target.checkRemember = finder.castView(view, R.id.check_remember, "field 'checkRemember'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.edtPass = null;
    target.checkRemember = null;
  }
}
