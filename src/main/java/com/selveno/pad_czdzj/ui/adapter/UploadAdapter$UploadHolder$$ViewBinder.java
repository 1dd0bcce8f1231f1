/*
 * Binds the upload row holder's fields to the views of its row layout and clears them again. bind
 * looks up each id in the source, casts the view and stores it in the matching holder field. The
 * details view also gets a click listener that forwards to the holder's onClick. unbind is the
 * reverse step: it sets every bound field back to null.
 */
package com.selveno.pad_czdzj.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selveno.pad_czdzj.R;

/**
 * Finds and injects annotated views.
 */
public class UploadAdapter$UploadHolder$$ViewBinder<T extends UploadAdapter.UploadHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if an id is absent from the source, so the layout must contain all
     * seven ids; the quoted text only labels that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tx_name, "field 'txName'");
        target.txName = finder.castView(view, R.id.tx_name, "field 'txName'");
        view = finder.findRequiredView(source, R.id.tx_time, "field 'txTime'");
        target.txTime = finder.castView(view, R.id.tx_time, "field 'txTime'");
        view = finder.findRequiredView(source, R.id.tx_state, "field 'txState'");
        target.txState = finder.castView(view, R.id.tx_state, "field 'txState'");
        // The label names both the field and the method because this view feeds the field and also
        // carries the click handler set just below.
        view = finder.findRequiredView(source, R.id.xbtn_details, "field 'xbtnDetails' and method 'onClick'");
        target.xbtnDetails = finder.castView(view, R.id.xbtn_details, "field 'xbtnDetails'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens the details screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tx_money, "field 'txMoney'");
        target.txMoney = finder.castView(view, R.id.tx_money, "field 'txMoney'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        view = finder.findRequiredView(source, R.id.frame, "field 'frame'");
        target.frame = finder.castView(view, R.id.frame, "field 'frame'");
    }

    /**
     * Only the fields are cleared here; the click listener stays on the view itself.
     */
    @Override public void unbind(T target) {
        target.txName = null;
        target.txTime = null;
        target.txState = null;
        target.xbtnDetails = null;
        target.txMoney = null;
        target.btnSure = null;
        target.frame = null;
    }
}
