/*
 * Builds a row of dot images, one per item, and marks exactly one dot as selected so it can act as
 * a position indicator. The static buildIndicator creates the view and calls resetView, which
 * rebuilds all dots and selects the first. selectIndicator and resize null-check the view, then
 * forward to the private setItemSelected and resetView. currentIndex is the shared state tying
 * these together: it records the selected dot so that a later selection only has to clear that one
 * child.
 */
package com.jd.lib.story.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.story.R;

/**
 * 列表刷新时，根据数量显示指示器
 */
public class IndicatorView extends LinearLayout {
    /**
     * Sentinel meaning no dot is selected; setItemSelected only clears a previous dot when
     * currentIndex is zero or above.
     */
    private static final int DEFAULT_INDEX = -1; // 无默认角标

    private Context mContext;
    /**
     * Index of the child currently marked selected, or -1 when none is.
     */
    private int currentIndex = -1; // 无默认选中项

    public IndicatorView(Context context) {
        super(context);
        mContext = context;
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 重置视图，数量变化时调用
     *
     * @param itemCount 总数
     * @see #resetView(int, int)
     */
    private void resetView(int itemCount) {
        resetView(itemCount, DEFAULT_INDEX);
    }

    /**
     * 重置视图，数量变化时调用，始终选中第一项
     *
     * @param itemCount 总数
     * @param defaultIndex 默认的指示项，当前未使用
     * @see #resetView(int)
     */
    private void resetView(int itemCount, int defaultIndex) {
        // Clearing the children and resetting currentIndex together keeps a stale index from
        // pointing past the new child count, where getChildAt would return null on the next clear.
        this.removeAllViews();
        currentIndex = DEFAULT_INDEX;

        for (int i = 0; i < itemCount; i++) {
            ImageView item = new ImageView(mContext);
            item.setBackgroundResource(R.drawable.lib_story_carousel_dot_indicator_bg);
            // Each dot takes the size of its background drawable, with the margin on both sides,
            // so neighbouring dots end up two margins apart.
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.leftMargin = getIndicatorHorizontalMargin();
            ll.rightMargin = getIndicatorHorizontalMargin();

            this.addView(item, ll);
        }

        // With zero items there is no child 0, so nothing is selected and currentIndex stays -1.
        if (itemCount > 0) {
            setItemSelected(0);
        }
    }

    /**
     * 设置某一项选中
     *
     * @param idx 选中项的位置
     */
    private void setItemSelected(int idx) {
        // Indices at or past the child count are ignored, e.g. idx 5 with 3 dots changes nothing.
        if (idx < getChildCount()) {
            // Selecting the dot that is already selected does nothing.
            if (currentIndex != idx) {
                if (currentIndex >= 0) { // 清除上一次选中状态
                    (getChildAt(currentIndex)).setSelected(false);
                }

                currentIndex = idx;
                (getChildAt(idx)).setSelected(true);
            }
        }
    }

    /**
     * 角标间距
     */
    protected int getIndicatorHorizontalMargin() {
        // This is read from resources again for each margin of each dot, and subclasses may
        // override it.
        return getResources().getDimensionPixelOffset(R.dimen.dot_indicator_horizontal_margin);
    }

    /**
     * 构建角标
     * @param context
     * @param itemCount 总数
     */
    public static View buildIndicator(Context context, int itemCount) {
        // Delegates with DEFAULT_INDEX and returns the result typed only as View.
        return buildIndicator(context, itemCount, DEFAULT_INDEX);
    }

    /**
     * 构建角标
     * @param context
     * @param itemCount 总数
     * @param defaultIndex 默认的指示项，当前未使用
     */
    public static IndicatorView buildIndicator(Context context, int itemCount, int defaultIndex) {
        IndicatorView indicatorView = new IndicatorView(context);
        // After this the first dot is selected whenever itemCount is greater than zero.
        indicatorView.resetView(itemCount, defaultIndex);
        return indicatorView;
    }

    /**
     * 设置指定角标
     * @param indicatorView
     * @param idx 选中项的位置
     */
    public static void selectIndicator(IndicatorView indicatorView, int idx) {
        // A null view is skipped silently.
        if (indicatorView != null) {
            indicatorView.setItemSelected(idx);
        }
    }

    /**
     * 重置角标数量
     * @param indicatorView
     * @param itemCount 总数
     * @param defaultIndex 默认的指示项，当前未使用
     */
    public static void resize(IndicatorView indicatorView, int itemCount, int defaultIndex) {
        // Rebuilds every dot and moves the selection back to the first one.
        if (indicatorView != null) {
            indicatorView.resetView(itemCount, defaultIndex);
        }
    }
}
