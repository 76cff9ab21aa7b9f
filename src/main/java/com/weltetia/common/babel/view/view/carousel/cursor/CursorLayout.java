/*
 * A horizontal row of dot images used as a carousel page indicator. setCursor fixes the dot size,
 * spacing and the two images, and createCursor reads them to rebuild the row. toggleCursor and
 * openLight light one dot and dim the one lit before, which lightPosition tracks between calls.
 */
package com.weltetia.common.babel.view.view.carousel.cursor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;

/**
 * 圆点光标：每页一个点，当前页的点亮起
 */
public class CursorLayout extends LinearLayout implements CarouselCursor {
    private int cursorWidth = DensityUtils.dip2px(6);
    private int cursorHeight = DensityUtils.dip2px(6);
    private int cursorSpace = DensityUtils.dip2px(5);
    private int lightRes = R.drawable.icon_babel_view_pager_indicator_light;
    private int normalRes = R.drawable.icon_babel_view_pager_indicator_normal;
    /**
     * -1 means no dot is lit. It is reset on every rebuild because the old dots have been removed.
     */
    private int lightPosition = -1;

    public CursorLayout(Context context) {
        this(context, null);
    }

    public CursorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 点的宽高、间距（px）与亮、暗两种图，在 createCursor 前设
     */
    public void setCursor(int width, int height, int space, int lightRes, int normalRes) {
        this.cursorWidth = width;
        this.cursorHeight = height;
        this.cursorSpace = space;
        this.lightRes = lightRes;
        this.normalRes = normalRes;
    }

    /**
     * 重建 total 个点；first 为真时第一个点亮
     */
    @Override
    public void createCursor(int total, boolean first) {
        removeAllViews();
        lightPosition = -1;
        for (int i = 0; i < total; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(cursorWidth, cursorHeight);
            // Spacing is added only before dots after the first, so n dots take n widths plus n-1
            // gaps. With the defaults, 3 dots take 6+5+6+5+6 = 28 dp.
            if (i > 0) {
                params.leftMargin = cursorSpace;
            }
            dot.setImageResource(normalRes);
            addView(dot, params);
        }
        if (first) {
            openLight(0);
        }
    }

    @Override
    public void toggleCursor(int position) {
        openLight(position);
    }

    /**
     * 点亮第 position 个点，其余变暗；超出点数的位置不变
     */
    public void openLight(int position) {
        // An out-of-range position changes nothing, and the dot lit before stays lit.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // Only the dot lit before is dimmed, so each change touches two images however many dots
        // there are.
        if (lightPosition >= 0 && lightPosition < getChildCount()) {
            ((ImageView) getChildAt(lightPosition)).setImageResource(normalRes);
        }
        ((ImageView) getChildAt(position)).setImageResource(lightRes);
        lightPosition = position;
    }
}
