/*
 * Builds and shows a focusable drop-down list under an anchor view. It returns the PopupWindow so
 * callers can also dismiss it themselves.
 */
package com.selveno.pad_czdzj.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selveno.pad_czdzj.config.base.ListBaseAdapter;

/**
 * 弹出窗口
 */
public class PopWindowUtils {

    /**
     * 在anchor下方右侧弹出选择列表，选中一项后交给listener并关闭
     */
    public static PopupWindow SelectType(Context context, View anchor, int selectedPos, ListBaseAdapter adapter,
                                         final AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setSelection(selectedPos);
        // The list is a quarter of the anchor's width, for example 200 px for an 800 px anchor.
        // Before the anchor is laid out its width is 0, so the list wraps its content instead.
        int width = anchor.getWidth() > 0 ? anchor.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The last argument makes the window focusable, so key and outside touch events go to it.
        final PopupWindow window = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        // The caller's listener runs first, then the window closes.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                window.dismiss();
            }
        });
        // The x offset right-aligns the list with the anchor: 800 - 200 = 600 px. With
        // WRAP_CONTENT, a negative constant, the offset is 0 and the list starts at the anchor's
        // left edge.
        window.showAsDropDown(anchor, width > 0 ? anchor.getWidth() - width : 0, 0);
        return window;
    }
}
