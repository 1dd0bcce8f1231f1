/*
 * Abstract list screen that shows a ListView inside a swipe-refresh layout with an error layout,
 * paging data in through the subclass's requestData. initCreateValue builds the views and issues
 * the first request. A pull, a tap on the error layout or a scroll to the footer sets mCurrentPage
 * and the shared mState before calling requestData again. The subclass supplies the adapter and
 * the request, and reads mCurrentPage and mState to know which page and which kind of load is
 * wanted.
 */
package com.selveno.pad_czdzj.config.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selveno.pad_czdzj.R;
import com.selveno.pad_czdzj.view.EmptyLayout;

/**
 * 列表基类
 */

public abstract class ListBaseActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;
    public static final int STATE_NOMORE = 3;
    public static final int STATE_PRESSNONE = 4;
    /**
     * Static, so one load state is shared by every list activity of this base. onRefresh drops
     * pulls while it is STATE_REFRESH, and scroll paging needs STATE_NONE; within this class it
     * returns to STATE_NONE only in initCreateValue.
     */
    public static int mState = STATE_NONE;

    @Bind(R.id.list)
    protected ListView mList;
    @Bind(R.id.refresh)
    protected SwipeRefreshLayout mRefresh;
    @Bind(R.id.error_layout)
    protected EmptyLayout mErrorLayout;
    /**
     * Error-layout state saved in onDestroy and reapplied at the end of initCreateValue whenever
     * it is not -1.
     */
    protected int mStoreEmptyState = -1;//保存状态
    protected ListBaseAdapter mAdapter;
    protected int mCurrentPage = 0;//当前页
    protected int mCatalog = 1;
    protected abstract void requestData();
    protected abstract ListBaseAdapter getListAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initCreateValue() {
        super.initCreateValue();
        setContentView(R.layout.base_list_view);
        ButterKnife.bind(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mList.setOnItemClickListener(this);
        mList.setOnScrollListener(this);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the error layout restarts from page 0 as a refresh.
                mCurrentPage = 0;
                ListBaseActivity.mState = STATE_REFRESH;
                mErrorLayout.setErrorType(2);
                requestData();
            }
        });
        // An existing adapter is reattached without issuing a new request.
        if (mAdapter != null) {
            mList.setAdapter(mAdapter);
            mErrorLayout.setErrorType(4);
        } else {
            mAdapter = getListAdapter();
            mList.setAdapter(mAdapter);
            // Subclasses can override requestDataIfViewCreated to return false and skip the first
            // request.
            if (this.requestDataIfViewCreated()) {
                mErrorLayout.setErrorType(2);
                ListBaseActivity.mState = STATE_NONE;
                requestData();
            } else {
                mErrorLayout.setErrorType(4);
            }
        }
        if (mStoreEmptyState != -1) {
            mErrorLayout.setErrorType(mStoreEmptyState);
        }
    }
    @Override
    public void onDestroy() {
        mStoreEmptyState = mErrorLayout.getErrorState();
        super.onDestroy();
    }
    protected boolean requestDataIfViewCreated() {
        return true;
    }
    @Override
    public void onRefresh() {
        // A second pull during a running refresh is dropped.
        if (ListBaseActivity.mState == STATE_REFRESH) {
            return;
        }
        // 设置顶部正在刷新
        mList.setSelection(0);
        setSwipeRefreshLoadingState();
        mCurrentPage = 0;
        ListBaseActivity.mState = STATE_REFRESH;
        requestData();
    }
    protected void setSwipeRefreshLoadingState() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(true);
            // 防止多次重复刷新
            mRefresh.setEnabled(false);
        }
    }
    /**
     * Nothing in this class calls it; until it runs, the swipe gesture stays disabled by
     * setSwipeRefreshLoadingState.
     */
    protected void setSwipeRefreshLoadedState() {
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mRefresh.setEnabled(true);
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // There is nothing to page through when the adapter is missing or empty.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        if (mState == STATE_LOADMORE || mState == STATE_REFRESH)
            return;
        // 判断是否滚动到底部
        boolean scrollEnd = false;
        try {
            // The list counts as scrolled to the end when the adapter's footer is the last visible
            // row; any exception, such as a missing footer, counts as not at the end.
            if (view.getPositionForView(mAdapter.getFooterView()) == view.getLastVisiblePosition())
                scrollEnd = true;
        } catch (Exception e) {
            scrollEnd = false;
        }
        if (mState ==  ListBaseActivity.STATE_NONE && scrollEnd) {
            // Only the adapter states STATE_LOAD_MORE and STATE_NETWORK_ERROR allow the next page.
            // The page is incremented before requestData so the request reads the new value, for example 0 becomes 1.
            if (mAdapter.getState() == ListBaseAdapter.STATE_LOAD_MORE
                    || mAdapter.getState() == ListBaseAdapter.STATE_NETWORK_ERROR) {
                mCurrentPage++;
                ListBaseActivity.mState = STATE_LOADMORE;
                requestData();
                // The footer switches to its loading look only after the request has been issued.
                mAdapter.setFooterViewLoading();
            }
        }
    }
    /**
     * Empty scroll hook; paging is decided only when the scroll state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
    /**
     * Empty; subclasses override it to handle row taps.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }
}
