/*
 * Binds the three password fields of the change-password screen. bind finds the current, new and
 * confirm EditText views by id in source and casts each onto the target; a missing view fails the
 * lookup. unbind nulls all three fields.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;

public class UpdatePassActivity$$ViewBinder<T extends com.selveno.pad_czdzj.ui.UpdatePassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_pass, "field 'edtPass'");
    target.edtPass = finder.castView(view, R.id.edt_pass, "field 'edtPass'");
    view = finder.findRequiredView(source, R.id.edt_new_pass, "field 'edtNewPass'");
    target.edtNewPass = finder.castView(view, R.id.edt_new_pass, "field 'edtNewPass'");
    view = finder.findRequiredView(source, R.id.edt_sure_pass, "field 'edtSurePass'");
    target.edtSurePass = finder.castView(view, R.id.edt_sure_pass, "field 'edtSurePass'");
  }

  @Override public void unbind(T target) {
    target.edtPass = null;
    target.edtNewPass = null;
    target.edtSurePass = null;
  }
}
