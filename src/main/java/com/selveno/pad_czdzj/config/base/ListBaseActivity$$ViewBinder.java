/*
 * Binds the list, swipe-refresh layout and error layout of ListBaseActivity by ID, throwing if any
 * is missing, and clears the three fields again on unbind.
 */
package com.selveno.pad_czdzj.config.base;

import android.view.View;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;

public class ListBaseActivity$$ViewBinder<T extends ListBaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the field in the exception thrown when R.id.list is absent from
        // source.
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mList = null;
        target.mRefresh = null;
        target.mErrorLayout = null;
    }
}
