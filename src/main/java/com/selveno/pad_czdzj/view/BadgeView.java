/*
 * Text badge that overlays a target view by re-parenting it. The constructor styles and hides the
 * badge, then calls applyTo. applyTo puts a FrameLayout in the target's slot with the target's old
 * layout params, then adds the target filling it and the badge on top, at top-right by default.
 * setBadgePosition later changes that gravity, and show and hide toggle visibility.
 */
package com.selveno.pad_czdzj.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 数字角标，叠加在目标控件上
 * 构造时把目标控件包进一个FrameLayout（在原父布局的同一位置），角标放在该FrameLayout里。
 * 位置 1左上 2右上 3左下 4右下 5居中
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        // 4 dp of horizontal padding converted to pixels by screen density; for example 8 px at
        // density 2.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setVisibility(View.GONE);
        applyTo(target);
    }

    private void applyTo(View target) {
        ViewParent parent = target.getParent();
        // A target not yet inside a ViewGroup gets no container, so the badge is never added to
        // the layout.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // Index and params are read before removal, so the container takes exactly the target's
        // old place and size.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        group.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        group.addView(container, index, lp);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
    }

    public void setBadgePosition(int position) {
        int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
                Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};
        // Positions outside 1 to 5 are ignored, as are badges whose params are not FrameLayout
        // params, such as after applyTo's early return. For example, 4 selects gravities[3],
        // bottom-right.
        if (position >= 1 && position <= 5 && getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravities[position - 1];
            requestLayout();
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
