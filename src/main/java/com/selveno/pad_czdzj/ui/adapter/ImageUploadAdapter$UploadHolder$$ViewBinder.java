/*
 * Binds an upload row's image (id iv_img, field ivPhoto) and its delete button (id iv_delete,
 * field ivDelete) as ImageViews. If either id is missing, binding fails with that field named.
 * unbind nulls both fields.
 */
package com.selveno.pad_czdzj.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;

// Generated code from Butter Knife. Do not modify!
public class ImageUploadAdapter$UploadHolder$$ViewBinder<T extends ImageUploadAdapter.UploadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_img, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.ivDelete = null;
  }
}
