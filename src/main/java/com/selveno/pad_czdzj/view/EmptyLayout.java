/*
 * Overlay for list screens that shows a loading, network-error or no-data state. It is built in
 * code as a centred spinner above a grey text line. setErrorType stores the state, makes the
 * layout visible, and picks which child shows and what text. The layout is clickable and forwards
 * a click to the registered listener only in the network-error state, as a retry.
 */
package com.selveno.pad_czdzj.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表的空白/加载/错误提示层
 * 1 网络错误（点击重试） 2 加载中 3 暂无数据 4 隐藏
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    private static final int NETWORK_ERROR = 1;
    private static final int NETWORK_LOADING = 2;
    private static final int NODATA = 3;
    private static final int HIDE_LAYOUT = 4;

    private ProgressBar mLoading;
    private TextView mText;
    private int mErrorState;
    private View.OnClickListener listener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A background set from XML attributes is kept; otherwise the layer is white, covering
        // what lies beneath.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Being clickable makes the layer take touches in every shown state, so views below it get
        // none.
        setClickable(true);
        setOnClickListener(this);
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(Color.GRAY);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the loading state.
        setErrorType(NETWORK_LOADING);
    }

    @Override
    public void onClick(View v) {
        // 只有网络错误时点击重新加载
        if (mErrorState == NETWORK_ERROR && listener != null) {
            listener.onClick(v);
        }
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public int getErrorState() {
        return mErrorState;
    }

    public void setErrorType(int type) {
        mErrorState = type;
        // Made visible first, so every state except hide shows even after an earlier hide. An
        // unknown type only stores the value and makes the layer visible.
        setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_ERROR:
                mLoading.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                mText.setText("网络错误，点击重新加载");
                break;
            case NETWORK_LOADING:
                mLoading.setVisibility(View.VISIBLE);
                mText.setVisibility(View.VISIBLE);
                mText.setText("加载中...");
                break;
            case NODATA:
                mLoading.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                mText.setText("暂无数据");
                break;
            case HIDE_LAYOUT:
                // Hiding leaves the children and text as they were.
                setVisibility(View.GONE);
                break;
        }
    }
}
