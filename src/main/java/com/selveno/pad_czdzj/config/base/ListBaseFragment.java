/*
 * Runs a paged, pull-to-refresh list inside a fragment: it inflates base_list_view, binds the
 * list, refresh layout and EmptyLayout, and asks the subclass for an adapter and for data. mState
 * guards against overlapping requests: a pull sets STATE_REFRESH, reaching the footer sets
 * STATE_LOADMORE, and executeOnLoadFinish puts it back to STATE_NONE. mCurrentPage drives
 * requestData; refresh and error retry reset it to 1, loading more adds one, and a network failure
 * takes that one back. The failure callbacks update the EmptyLayout and the list, while success is
 * left to subclasses, which fill the adapter.
 */
package com.selveno.pad_czdzj.config.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.net.INetListener;
import com.selveno.pad_czdzj.view.EmptyLayout;

/**
 * 列表Fragment基类，ListBaseActivity的Fragment版本，第一页为1
 */
public abstract class ListBaseFragment extends Fragment implements INetListener,
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * mState values: nothing running, a first-page refresh running, or a next-page load running.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;

    protected int mState = STATE_NONE;

    @Bind(R.id.list)
    protected ListView mList;
    @Bind(R.id.refresh)
    protected SwipeRefreshLayout mRefresh;
    @Bind(R.id.error_layout)
    protected EmptyLayout mErrorLayout;
    protected ListBaseAdapter mAdapter;
    protected int mCurrentPage = 1;//当前页
    protected Context mContext;

    protected abstract void requestData();

    protected abstract ListBaseAdapter getListAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is the host activity and stays null until the first onCreateView.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.base_list_view, container, false);
        // Binding has to happen before initView, which uses mRefresh, mList and mErrorLayout.
        ButterKnife.bind(this, view);
        initView(container);
        return view;
    }

    protected void initView(ViewGroup container) {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mList.setOnScrollListener(this);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击重新加载第一页
                mCurrentPage = 1;
                // Setting STATE_REFRESH before requestData makes onRefresh and scroll loads ignore
                // gestures until the request ends.
                mState = STATE_REFRESH;
                mErrorLayout.setErrorType(2);
                requestData();
            }
        });
        // 视图重建时沿用已有的适配器，不再请求
        if (mAdapter != null) {
            mList.setAdapter(mAdapter);
            mErrorLayout.setErrorType(4);
        } else {
            mAdapter = getListAdapter();
            mList.setAdapter(mAdapter);
            mErrorLayout.setErrorType(2);
            // The first request runs with STATE_NONE and page 1.
            mState = STATE_NONE;
            requestData();
        }
    }

    @Override
    public void onRefresh() {
        // Ignores a pull while a refresh is running, or when mList is null.
        if (mState == STATE_REFRESH || mList == null) {
            return;
        }
        // 设置顶部正在刷新
        mList.setSelection(0);
        setSwipeRefreshLoadingState();
        mCurrentPage = 1;
        mState = STATE_REFRESH;
        requestData();
    }

    /**
     * 一次加载结束：停止刷新动画，允许下一次刷新或加载更多
     */
    protected void executeOnLoadFinish() {
        // Only this method and initView's first-load branch set mState back to STATE_NONE after a
        // request. A success path that skips it keeps scroll loads blocked.
        setSwipeRefreshLoadedState();
        mState = STATE_NONE;
    }

    protected void setSwipeRefreshLoadingState() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(true);
            // 防止多次重复刷新
            mRefresh.setEnabled(false);
        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setEnabled(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No rows means no footer to reach, so there is nothing to load.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        if (mState == STATE_LOADMORE || mState == STATE_REFRESH)
            return;
        // 判断是否滚动到底部
        boolean scrollEnd = false;
        // The footer can be null before it is drawn, and a view that is not in the list gives an
        // invalid position; either case, or any exception, counts as not at the end. Example: with
        // 10 data rows the footer sits at position 10, so the end is reached when
        // getLastVisiblePosition() returns 10.
        try {
            if (view.getPositionForView(mAdapter.getFooterView()) == view.getLastVisiblePosition())
                scrollEnd = true;
        } catch (Exception e) {
            scrollEnd = false;
        }
        if (mState == STATE_NONE && scrollEnd) {
            // Only adapter states 1 and 5 have a footer to load from. At state 2, reaching the end
            // fetches nothing.
            if (mAdapter.getState() == ListBaseAdapter.STATE_LOAD_MORE || mAdapter.getState() == ListBaseAdapter.STATE_NETWORK_ERROR) {
                // The page advances before the request, and failure() takes it back if the load
                // fails.
                mCurrentPage++;
                mState = STATE_LOADMORE;
                requestData();
                // Switches a network-error footer back to the spinner while the retry runs.
                mAdapter.setFooterViewLoading();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public boolean success(String type, Object objects) {
        // Returns false and does nothing; subclasses handle results.
        return false;
    }

    /**
     * 请求失败：没有数据时显示网络错误（点击重试），加载更多失败时退回原页码
     */
    @Override
    public boolean failure(String type, Object objects) {
        // Example: loading page 3 fails, so mCurrentPage returns to 2 and the next scroll to the
        // end asks for page 3 again.
        if (mState == STATE_LOADMORE) {
            mCurrentPage--;
        }
        if (mErrorLayout != null) {
            // The error type depends on whether any rows are already shown.
            mErrorLayout.setErrorType(mAdapter.getDataSize() == 0 ? 1 : 4);
        }
        mAdapter.notifyDataSetChanged();
        // Ends the refresh animation and reopens mState, so a refresh or a retry can run.
        executeOnLoadFinish();
        return false;
    }

    @Override
    public boolean dataFailure(String type, Object objects) {
        if (mErrorLayout != null) {
            mErrorLayout.setErrorType(mAdapter.getDataSize() == 0 ? 3 : 4);
        }
        mAdapter.notifyDataSetChanged();
        executeOnLoadFinish();
        return false;
    }

    @Override
    public boolean start(String type, Object objects) {
        return false;
    }

    @Override
    public boolean cancel(String type, Object objects) {
        return false;
    }

    @Override
    public boolean finish(String type, Object objects) {
        return false;
    }

    @Override
    public boolean progress(String type, Object objects) {
        return false;
    }
}
