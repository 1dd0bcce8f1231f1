/*
 * Adapter view that lays all rows out side by side and scrolls them horizontally with drags and
 * flings. Rows are rebuilt from the adapter on the next measure or layout whenever the observer
 * has set the data-changed flag. onLayout places them left to right at their measured widths.
 * Touch handling turns drags into scrollTo calls clamped to the content width, flings into
 * Scroller animations advanced in computeScroll, and taps into item clicks.
 */
package com.selveno.pad_czdzj.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向列表：各行从左到右排列，左右拖动/滑动滚动。
 * 行内可点击的控件自己处理点击，点在行的其他地方交给OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Starts true so that the first measure builds the rows.
     */
    private boolean mDataChanged = true;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    /**
     * Registered on the current adapter. Any change or invalidation marks the rows stale and
     * requests a new layout and redraw.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFling = config.getScaledMinimumFlingVelocity();
        mMaxFling = config.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unhooked so its later changes no longer reach this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter always starts scrolled to the beginning, and the rows are marked for
        // rebuild.
        scrollTo(0, 0);
        mObserver.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Selection is not supported: getSelectedView returns null and this does nothing.
     */
    @Override
    public void setSelection(int position) {
    }

    /** 按适配器重新生成全部行 */
    private void fillRows() {
        // Every row is created anew without a convertView, so all rows exist as children at once
        // and the work grows with the adapter's count.
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Rows without layout params get WRAP_CONTENT in both directions.
                params = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // addViewInLayout adds the row without requesting another layout, since this runs
            // inside measure or layout.
            addViewInLayout(child, -1, params, true);
        }
        mDataChanged = false;
    }

    private int measureRows(int heightMeasureSpec) {
        int padding = getPaddingTop() + getPaddingBottom();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Width is measured against an UNSPECIFIED spec, so each row takes its own width
            // regardless of this view's. Height follows the parent spec minus vertical padding.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, padding, lp.height));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Returns the tallest row plus vertical padding; with no rows it is just the padding.
        return maxHeight + padding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillRows();
        }
        int height = measureRows(heightMeasureSpec);
        // EXACTLY uses the given height, while AT_MOST caps the measured height. For example, a
        // 120 px row with 10 + 10 padding under AT_MOST 100 gives 100.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        // Width comes from the parent spec, or the suggested minimum when unspecified, never from
        // the total row width.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // If the data changed after measuring, the rows are rebuilt and measured here so they have
        // sizes before being placed.
        if (mDataChanged) {
            fillRows();
            measureRows(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        }
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            // Rows abut with no gaps: each starts where the previous one ends.
            x += child.getMeasuredWidth();
        }
        // 行变少时不要停在内容之外
        if (getScrollX() > getMaxScrollX()) {
            scrollTo(getMaxScrollX(), 0);
        }
    }

    private int getMaxScrollX() {
        // The scroll limit is the last row's right edge plus right padding minus the view width,
        // never below 0. For example, rows ending at 1500 with no padding in a 600-wide view allow
        // scrollX up to 900.
        int contentRight = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        return Math.max(0, contentRight + getPaddingRight() - getWidth());
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame scrolls to the Scroller's current position and asks for
        // another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only after a move passes the touch slop, so taps and short moves still reach
        // clickable controls inside rows.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag(ev.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void startDrag(float x) {
        mDragging = true;
        mLastX = x;
        if (getParent() != null) {
            // Once dragging, the parent may no longer take the gesture away.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker lives from the first event until endTouch recycles it on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch down stops a running fling where it is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = mLastX = x;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    startDrag(x);
                }
                if (mDragging) {
                    // A finger moving left scrolls the content right. For example, lastX 300 to x
                    // 280 adds 20 to scrollX, then the result is clamped to between 0 and the
                    // limit.
                    int scrollX = getScrollX() + (int) (mLastX - x);
                    scrollTo(Math.max(0, Math.min(scrollX, getMaxScrollX())), 0);
                    mLastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Velocity is in pixels per second, capped at the maximum fling. It is negated
                    // because a leftward swipe, a negative velocity, must increase scrollX.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocity) > mMinFling) {
                        mScroller.fling(getScrollX(), 0, -velocity, 0, 0, getMaxScrollX(), 0, 0);
                        postInvalidate();
                    }
                } else {
                    // An up without a drag counts as a tap. Adding scrollX converts the touch to
                    // content coordinates, matching the row bounds.
                    performTap((int) x + getScrollX(), (int) ev.getY());
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    private void endTouch() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /** 点在某一行上时报告给OnItemClickListener */
    private void performTap(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A tap in a gap or in padding hits no row and is ignored.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // Reports the row's index as the position, with the adapter's item id.
                performItemClick(child, i, mAdapter.getItemId(i));
                return;
            }
        }
    }
}
