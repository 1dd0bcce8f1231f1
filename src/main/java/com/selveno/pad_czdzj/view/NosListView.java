/*
 * Makes a ListView report the combined height of all its rows instead of a scrolling window, so a
 * scroll container around it can show every row.
 */
package com.selveno.pad_czdzj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的ListView，在滚动页面中显示全部行
 */
public class NosListView extends ListView {

    public NosListView(Context context) {
        super(context);
    }

    public NosListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NosListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30 size bits a MeasureSpec keeps
        // below its two mode bits; AT_MOST with that bound lets ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
