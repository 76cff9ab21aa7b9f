/*
 * A tab strip that draws its own full-width underline, a sliding indicator and dividers between
 * tabs. Each tab is padded by an extra half divider width on each side. The indicator follows
 * scrolling by blending the current tab's edges with the next tab's edges, using the scroll
 * offset.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.common.widget.PagerSlidingTabStrip;

public class CustomizedTabLayout extends PagerSlidingTabStrip {

    /**
     * A zero width request with weight 1 lets expanded tabs share the container's spare width; it
     * is used only when shouldExpand is set.
     */
    private LinearLayout.LayoutParams weightedTabParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);

    public CustomizedTabLayout(Context context) {
        this(context, null);
    }

    public CustomizedTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn in the layout editor or when there are no tabs.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // The blend applies only while scrolling toward an existing next tab. For example, offset
        // 0.25 with current left 0 and next left 100 gives lineLeft 25.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            float nextTabLeft = nextTab.getLeft();
            float nextTabRight = nextTab.getRight();
            lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
            lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);
        }
        // The indicator is inset by half a divider width on each side, matching the extra padding
        // added in addTab.
        canvas.drawRect(lineLeft + dividerWidth / 2.0F, height - indicatorHeight, lineRight - dividerWidth / 2.0F, height, rectPaint);
        dividerPaint.setColor(dividerColor);
        // Draws tabCount-1 dividers, one at the right edge of every tab except the last.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    @Override
    protected void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new TabClickListener(this, position));
        // Each side gets tabPadding plus half the divider width; e.g. padding 12 with divider 2
        // gives 13.
        tabView.setPadding(tabPadding + dividerWidth / 2, 0, tabPadding + dividerWidth / 2,
                0);
        tabsContainer.addView(tabView, position, shouldExpand ? weightedTabParams : defaultTabLayoutParams);
    }
}
