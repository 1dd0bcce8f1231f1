/*
 * Looks up each of the sixteen views that VerifyInfoActivity relies on and stores it in the
 * matching package-visible field of the activity. Each view is cast to the type its field
 * declares. bind must run after the activity's content view is set, because the views are searched
 * for under the source it is given. unbind clears the same fields, so the activity keeps no
 * references to those views.
 */
package com.selveno.pad_czdzj.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.view.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class VerifyInfoActivity$$ViewBinder<T extends VerifyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If the layout has no view with one of these ids, binding stops, and
   * the quoted text names the field in the resulting error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo01, "field 'ivPhoto01'");
    target.ivPhoto01 = finder.castView(view, R.id.iv_photo01, "field 'ivPhoto01'");
    view = finder.findRequiredView(source, R.id.iv_photo02, "field 'ivPhoto02'");
    target.ivPhoto02 = finder.castView(view, R.id.iv_photo02, "field 'ivPhoto02'");
    view = finder.findRequiredView(source, R.id.iv_photo03, "field 'ivPhoto03'");
    target.ivPhoto03 = finder.castView(view, R.id.iv_photo03, "field 'ivPhoto03'");
    view = finder.findRequiredView(source, R.id.iv_photo04, "field 'ivPhoto04'");
    target.ivPhoto04 = finder.castView(view, R.id.iv_photo04, "field 'ivPhoto04'");
    // The same generic cast is used here, but the field's type is CircleImageView, so the view
    // with id iv_head must be one.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tx_name, "field 'txName'");
    target.txName = finder.castView(view, R.id.tx_name, "field 'txName'");
    view = finder.findRequiredView(source, R.id.tx_sex, "field 'txSex'");
    target.txSex = finder.castView(view, R.id.tx_sex, "field 'txSex'");
    view = finder.findRequiredView(source, R.id.tx_brithday, "field 'txBrithday'");
    target.txBrithday = finder.castView(view, R.id.tx_brithday, "field 'txBrithday'");
    view = finder.findRequiredView(source, R.id.tx_none01, "field 'txNone01'");
    target.txNone01 = finder.castView(view, R.id.tx_none01, "field 'txNone01'");
    view = finder.findRequiredView(source, R.id.tx_none02, "field 'txNone02'");
    target.txNone02 = finder.castView(view, R.id.tx_none02, "field 'txNone02'");
    view = finder.findRequiredView(source, R.id.tx_identify01, "field 'txIdentify01'");
    target.txIdentify01 = finder.castView(view, R.id.tx_identify01, "field 'txIdentify01'");
    view = finder.findRequiredView(source, R.id.tx_phone01, "field 'txPhone01'");
    target.txPhone01 = finder.castView(view, R.id.tx_phone01, "field 'txPhone01'");
    view = finder.findRequiredView(source, R.id.tx_adrr01, "field 'txAdrr01'");
    target.txAdrr01 = finder.castView(view, R.id.tx_adrr01, "field 'txAdrr01'");
    view = finder.findRequiredView(source, R.id.tx_identify02, "field 'txIdentify02'");
    target.txIdentify02 = finder.castView(view, R.id.tx_identify02, "field 'txIdentify02'");
    view = finder.findRequiredView(source, R.id.tx_phone02, "field 'txPhone02'");
    target.txPhone02 = finder.castView(view, R.id.tx_phone02, "field 'txPhone02'");
    view = finder.findRequiredView(source, R.id.tx_adrr02, "field 'txAdrr02'");
    target.txAdrr02 = finder.castView(view, R.id.tx_adrr02, "field 'txAdrr02'");
  }

  /**
   * This nulls every field that bind assigned, in the same order. A field added to bind also needs
   * clearing here.
   */
  @Override public void unbind(T target) {
    target.ivPhoto01 = null;
    target.ivPhoto02 = null;
    target.ivPhoto03 = null;
    target.ivPhoto04 = null;
    target.ivHead = null;
    target.txName = null;
    target.txSex = null;
    target.txBrithday = null;
    target.txNone01 = null;
    target.txNone02 = null;
    target.txIdentify01 = null;
    target.txPhone01 = null;
    target.txAdrr01 = null;
    target.txIdentify02 = null;
    target.txPhone02 = null;
    target.txAdrr02 = null;
  }
}
