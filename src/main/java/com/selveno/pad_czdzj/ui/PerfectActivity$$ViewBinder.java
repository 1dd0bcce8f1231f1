/*
 * Connects PerfectActivity's view fields and click handlers to the views of its layout through
 * ButterKnife. bind() looks up each id in source as a required view, casts it to the field's
 * declared type and stores it on the target. For clickable ids, the same View then gets a listener
 * that forwards to the target's onClick, and the image strip forwards item clicks to onItemClick.
 * unbind() clears every field that bind() set, so the two methods must always cover the same set
 * of fields.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selveno.pad_czdzj.R;

/**
 * Typed on T extends PerfectActivity, so the binder fills the fields of any subclass instance
 * passed as target.
 */
public class PerfectActivity$$ViewBinder<T extends PerfectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so binding fails if the layout lacks any of these ids or a
   * view's type does not match its field. The description string passed with each lookup names the
   * field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the listImage field and its item-click listener, which is why the
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.list_image, "field 'listImage' and method 'onItemClick'");
    target.listImage = finder.castView(view, R.id.list_image, "field 'listImage'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // All four arguments pass through unchanged, so the activity's onItemClick sees the real
          // parent, row view, position and row id.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.edt_user, "field 'edtUser'");
    target.edtUser = finder.castView(view, R.id.edt_user, "field 'edtUser'");
    view = finder.findRequiredView(source, R.id.tx_name, "field 'txName'");
    target.txName = finder.castView(view, R.id.tx_name, "field 'txName'");
    view = finder.findRequiredView(source, R.id.tx_identity, "field 'txIdentity'");
    target.txIdentity = finder.castView(view, R.id.tx_identity, "field 'txIdentity'");
    view = finder.findRequiredView(source, R.id.edt_new_content, "field 'edtNewContent'");
    target.edtNewContent = finder.castView(view, R.id.edt_new_content, "field 'edtNewContent'");
    view = finder.findRequiredView(source, R.id.btn_sound, "field 'btnSound' and method 'onClick'");
    target.btnSound = finder.castView(view, R.id.btn_sound, "field 'btnSound'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one doClick. Ten views get
    // such a listener, and all of them forward to the same target.onClick, which tells them apart
    // by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = finder.castView(view, R.id.btn_video, "field 'btnVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_photo_title01, "field 'edtPhotoTitle01'");
    target.edtPhotoTitle01 = finder.castView(view, R.id.edt_photo_title01, "field 'edtPhotoTitle01'");
    view = finder.findRequiredView(source, R.id.btn_title_img01, "field 'btnTitleImg01' and method 'onClick'");
    target.btnTitleImg01 = finder.castView(view, R.id.btn_title_img01, "field 'btnTitleImg01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_photo_title02, "field 'edtPhotoTitle02'");
    target.edtPhotoTitle02 = finder.castView(view, R.id.edt_photo_title02, "field 'edtPhotoTitle02'");
    view = finder.findRequiredView(source, R.id.btn_title_img02, "field 'btnTitleImg02' and method 'onClick'");
    target.btnTitleImg02 = finder.castView(view, R.id.btn_title_img02, "field 'btnTitleImg02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tx_tiem01, "field 'txTiem01'");
    target.txTiem01 = finder.castView(view, R.id.tx_tiem01, "field 'txTiem01'");
    view = finder.findRequiredView(source, R.id.ibtn_time01, "field 'ibtnTime01' and method 'onClick'");
    target.ibtnTime01 = finder.castView(view, R.id.ibtn_time01, "field 'ibtnTime01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tx_time02, "field 'txTime02'");
    target.txTime02 = finder.castView(view, R.id.tx_time02, "field 'txTime02'");
    view = finder.findRequiredView(source, R.id.ibtn_titme02, "field 'ibtnTitme02' and method 'onClick'");
    target.ibtnTitme02 = finder.castView(view, R.id.ibtn_titme02, "field 'ibtnTitme02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_ideal, "field 'edtIdeal'");
    target.edtIdeal = finder.castView(view, R.id.edt_ideal, "field 'edtIdeal'");
    view = finder.findRequiredView(source, R.id.iv_delete01, "field 'ivDelete01' and method 'onClick'");
    target.ivDelete01 = finder.castView(view, R.id.iv_delete01, "field 'ivDelete01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete02, "field 'ivDelete02' and method 'onClick'");
    target.ivDelete02 = finder.castView(view, R.id.iv_delete02, "field 'ivDelete02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete03, "field 'ivDelete03' and method 'onClick'");
    target.ivDelete03 = finder.castView(view, R.id.iv_delete03, "field 'ivDelete03'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete04, "field 'ivDelete04' and method 'onClick'");
    target.ivDelete04 = finder.castView(view, R.id.iv_delete04, "field 'ivDelete04'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // listBaby and lltBaby are bound without listeners; checks inside that list are wired per row
    // by the activity's ChildAdapter.
    view = finder.findRequiredView(source, R.id.list_baby, "field 'listBaby'");
    target.listBaby = finder.castView(view, R.id.list_baby, "field 'listBaby'");
    view = finder.findRequiredView(source, R.id.llt_baby, "field 'lltBaby'");
    target.lltBaby = finder.castView(view, R.id.llt_baby, "field 'lltBaby'");
  }

  /**
   * Nulls exactly the 23 fields that bind() assigned. Listeners stay attached to the views; only
   * the target's references to them are dropped.
   */
  @Override public void unbind(T target) {
    target.listImage = null;
    target.layout = null;
    target.edtUser = null;
    target.txName = null;
    target.txIdentity = null;
    target.edtNewContent = null;
    target.btnSound = null;
    target.btnVideo = null;
    target.edtPhotoTitle01 = null;
    target.btnTitleImg01 = null;
    target.edtPhotoTitle02 = null;
    target.btnTitleImg02 = null;
    target.txTiem01 = null;
    target.ibtnTime01 = null;
    target.txTime02 = null;
    target.ibtnTitme02 = null;
    target.edtIdeal = null;
    target.ivDelete01 = null;
    target.ivDelete02 = null;
    target.ivDelete03 = null;
    target.ivDelete04 = null;
    target.listBaby = null;
    target.lltBaby = null;
  }
}
