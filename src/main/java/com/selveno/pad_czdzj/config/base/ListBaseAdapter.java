/*
 * Gives list screens a shared adapter that keeps a raw data list and a paging state. getView
 * inflates and binds data rows through the subclass's layout and holder, reusing rows by their
 * tag, and returns one shared footer view for the extra position. The paging state is set from
 * outside and changes the row count only on the next notifyDataSetChanged. ListBaseFragment reads
 * getState and getFooterView to decide when scrolling to the end should fetch the next page.
 */
package com.selveno.pad_czdzj.config.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 * 行布局来自getLayoutId()，holder来自getViewHolder()并用ButterKnife绑定；
 * 新建行时调用一次initViewWhenNew，每次绑定调用initView。传入的Context是所在的Activity。
 * 状态 1(还有更多) 和 5(网络错误) 时列表末尾多一行加载提示。
 */
public abstract class ListBaseAdapter extends BaseAdapter {
    public static final int STATE_EMPTY_ITEM = 0;// 无数据
    public static final int STATE_LOAD_MORE = 1;// 还有更多
    public static final int STATE_NO_MORE = 2;// 已全部加载
    public static final int STATE_NETWORK_ERROR = 5;// 网络错误

    protected List mDatas = new ArrayList();
    /**
     * Starting at STATE_EMPTY_ITEM means there is no footer row until a caller sets state 1 or 5.
     */
    protected int state = STATE_EMPTY_ITEM;
    private LinearLayout mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;

    public abstract BaseViewHolder getViewHolder();

    public abstract int getLayoutId();

    public abstract void initView(Context context, BaseViewHolder holder, int position);

    /**
     * Empty by default. It runs once per freshly inflated row, before the first initView for that
     * row.
     */
    protected void initViewWhenNew(Context context, BaseViewHolder holder, int position) {

    }

    public List getData() {
        return mDatas;
    }

    /**
     * 保留调用者的列表，之后对该列表的修改在notifyDataSetChanged后生效
     */
    public void setData(List data) {
        // Null becomes a fresh empty list, so getCount and getItem never see a null list.
        mDatas = data != null ? data : new ArrayList();
        notifyDataSetChanged();
    }

    public void addData(List data) {
        if (data != null) {
            // Appends after the existing rows. With null nothing is added, but the list is still
            // notified.
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDatas.size();
    }

    /**
     * Only stores the value. The footer is added or dropped on the next notifyDataSetChanged, so
     * call that after changing state.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    private boolean hasFooter() {
        return state == STATE_LOAD_MORE || state == STATE_NETWORK_ERROR;
    }

    @Override
    public int getCount() {
        // For example, 10 items with state 1 give 11 rows, the last being the footer; with state 2
        // they give 10.
        return getDataSize() + (hasFooter() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // The footer position has no item, so it returns null.
        return position < getDataSize() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the footer out of the data-row recycling pool: data rows get type 0
        // and the footer type 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < getDataSize() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (position >= getDataSize()) {
            // The footer ignores convertView. It is the same view every time, refreshed to the
            // current state.
            return getFooterView(context);
        }
        BaseViewHolder holder;
        // A convertView without a BaseViewHolder tag cannot be reused, so a new row is inflated,
        // bound by ButterKnife and tagged.
        if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = getViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
            // Gets the position that caused the inflation, and runs before initView binds that
            // position's data.
            initViewWhenNew(context, holder, position);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        initView(context, holder, position);
        return convertView;
    }

    /**
     * Null until the footer row is first drawn. ListBaseFragment passes it to getPositionForView
     * to detect the end of the list.
     */
    public View getFooterView() {
        return mFooterView;
    }

    private View getFooterView(Context context) {
        if (mFooterView == null) {
            mFooterView = new LinearLayout(context);
            mFooterView.setGravity(Gravity.CENTER);
            // Converts 12 dp to pixels, e.g. density 2.0 gives 24 px on every side.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            mFooterView.setPadding(padding, padding, padding, padding);
            mFooterView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mFooterView.addView(mFooterProgress);
            mFooterText = new TextView(context);
            mFooterText.setPadding(padding, 0, 0, 0);
            mFooterView.addView(mFooterText);
        }
        // State 5 hides the spinner and shows the retry text; state 1 shows the spinner and the
        // loading text.
        if (state == STATE_NETWORK_ERROR) {
            mFooterProgress.setVisibility(View.GONE);
            mFooterText.setText("网络错误，上拉重试");
        } else {
            setFooterViewLoading();
        }
        return mFooterView;
    }

    public void setFooterViewLoading() {
        // Does nothing before the footer exists. After that it restores the spinner and loading
        // text, e.g. when a retry starts after a network error.
        if (mFooterView != null) {
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setText("加载中...");
        }
    }
}
