/*
 * Shows or hides a left and a right arrow shade beside a horizontally scrolling row, based on the
 * scroll offset and on whether the row is wider than a given width. setParam must run first to
 * bind the activity, that width and the views. Each scroll change calls updateArrows, which
 * measures this view and compares its scroll offset with the measured width minus the stored
 * width. It then decides again from the content view's width, the offset and the trailing and last
 * views. Both paths return early while the activity is finishing.
 */
package com.weltetia.common.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 自定义HorizontalScrollView
 *
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    /**
     * 父布局
     **/
    private View contentView;
    /**
     * 左箭头阴影
     **/
    private ImageView leftArrow;
    /**
     * 右箭头阴影
     **/
    private ImageView rightArrow;

    private Activity activity;
    private View trailingView;
    private View lastView;
    /**
     * Holds the screen width given to setParam, zero until then; every comparison treats it as the
     * visible width of the row.
     */
    private int padding = 0;


    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Binds the row: the activity, the screen width (below which the arrows hide), the tab
     * content, the two arrow shades, the trailing more-button and the row's last view.
     */
    public void setParam(Activity activity, int screenWidth, View contentView, ImageView leftArrow,
                         ImageView rightArrow, View trailingView, View lastView) {
        this.activity = activity;
        this.padding = screenWidth;
        this.contentView = contentView;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.trailingView = trailingView;
        this.lastView = lastView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Arrows are first set from this view's own measured width; the checks below may then
        // overwrite them using the bound views.
        updateArrows();
        if (activity.isFinishing())
            return;
        if ((contentView == null) || (leftArrow == null) || (rightArrow == null) || (trailingView == null) || (lastView == null)) {
            return;
        }
        //l 左平移距离

        if (contentView.getWidth() <= (padding)) {

            // Content no wider than the visible width cannot scroll, so neither arrow is shown.
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            return;
        }

        // An offset of zero is the left edge: only the right arrow stays.
        if (l == 0) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);

        } else if ((contentView.getWidth() - l + (trailingView.getWidth())
                + lastView.getLeft()) == padding) {

            // The sum matching the visible width counts as the right end, e.g. content 800, offset
            // 300, trailing 40 and last view left 0 give 540, which hides the right arrow only
            // when the stored width is 540.
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {

            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Update arrows status.
     * 更新箭头状态，设置箭头显示状态
     */
    public void updateArrows() {
        if (activity.isFinishing()) {
            return;
        }
        if (contentView == null) {
            return;
        }
        // A spec of 0 is UNSPECIFIED with size 0, so the measured width is the width the row
        // wants, not its laid-out width.
        this.measure(0, 0);
        if (padding >= this.getMeasuredWidth()) {
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
            return;
        }
        if (this.getScrollX() == 0) {

            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        } else if (this.getScrollX() == this.getMeasuredWidth() - padding) {

            // Far right is when the offset equals measured minus visible width, e.g. 1500 measured
            // and 1080 visible end at an offset of 420.
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        } else {

            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }
    }
}
