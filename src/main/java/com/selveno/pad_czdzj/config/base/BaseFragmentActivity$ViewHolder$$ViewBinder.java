/*
 * Wires the title-bar views of the base activity's ViewHolder to their layout IDs and back. bind
 * looks up each required view under source, casts it to the field's type and stores it in the
 * holder. The left image button alone also gets a click listener that forwards to the holder's
 * onClick. unbind clears the same ten fields so the holder drops its view references.
 */
package com.selveno.pad_czdzj.config.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selveno.pad_czdzj.R;

public class BaseFragmentActivity$ViewHolder$$ViewBinder<T extends BaseFragmentActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the ID is absent from source and uses this description in
        // the message, so the inflated title layout must contain every one of these IDs.
        view = finder.findRequiredView(source, R.id.ibtn_title_left, "field 'ibtnTitleLeft' and method 'onClick'");
        target.ibtnTitleLeft = finder.castView(view, R.id.ibtn_title_left, "field 'ibtnTitleLeft'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not call onClick, and so finish, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.xbtn_title_left, "field 'xbtnTitleLeft'");
        target.xbtnTitleLeft = finder.castView(view, R.id.xbtn_title_left, "field 'xbtnTitleLeft'");
        view = finder.findRequiredView(source, R.id.tx_title, "field 'txTitle'");
        target.txTitle = finder.castView(view, R.id.tx_title, "field 'txTitle'");
        view = finder.findRequiredView(source, R.id.rb_01, "field 'rb01'");
        target.rb01 = finder.castView(view, R.id.rb_01, "field 'rb01'");
        view = finder.findRequiredView(source, R.id.rb_02, "field 'rb02'");
        target.rb02 = finder.castView(view, R.id.rb_02, "field 'rb02'");
        view = finder.findRequiredView(source, R.id.rg_head, "field 'rgHead'");
        target.rgHead = finder.castView(view, R.id.rg_head, "field 'rgHead'");
        view = finder.findRequiredView(source, R.id.llt_title_right, "field 'lltTitleRight'");
        target.lltTitleRight = finder.castView(view, R.id.llt_title_right, "field 'lltTitleRight'");
        view = finder.findRequiredView(source, R.id.xbtn_title_right, "field 'xbtnTitleRight'");
        target.xbtnTitleRight = finder.castView(view, R.id.xbtn_title_right, "field 'xbtnTitleRight'");
        view = finder.findRequiredView(source, R.id.ibtn_title_right01, "field 'ibtnTitleRight01'");
        target.ibtnTitleRight01 = finder.castView(view, R.id.ibtn_title_right01, "field 'ibtnTitleRight01'");
        view = finder.findRequiredView(source, R.id.ibtn_title_right02, "field 'ibtnTitleRight02'");
        target.ibtnTitleRight02 = finder.castView(view, R.id.ibtn_title_right02, "field 'ibtnTitleRight02'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on the view.
        target.ibtnTitleLeft = null;
        target.xbtnTitleLeft = null;
        target.txTitle = null;
        target.rb01 = null;
        target.rb02 = null;
        target.rgHead = null;
        target.lltTitleRight = null;
        target.xbtnTitleRight = null;
        target.ibtnTitleRight01 = null;
        target.ibtnTitleRight02 = null;
    }
}
