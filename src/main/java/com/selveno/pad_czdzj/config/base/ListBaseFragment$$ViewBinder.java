package com.selveno.pad_czdzj.config.base;

import android.view.View;

import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;

/**
 * Hand-written in the form of the generated binders (annotation processing is off). It binds
 * mList, mRefresh and mErrorLayout from base_list_view for ListBaseFragment and its subclasses.
 */
public class ListBaseFragment$$ViewBinder<T extends ListBaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
