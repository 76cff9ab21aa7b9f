package com.weltetia.common.sample.MagicIndicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for the pager indicator library (unserved): a scrolling row of the adapter's titles,
 * the selected one marked and scrolled to the pivot.
 */
public class CommonNavigator extends HorizontalScrollView {

    private final LinearLayout titleRow;
    private CommonNavigatorAdapter adapter;
    private float scrollPivotX = 0.5f;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Where in the row the selected title is scrolled to, 0 the left edge and 1 the right. */
    public void o(float pivotX) {
        scrollPivotX = pivotX;
    }

    public void a(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    void build() {
        titleRow.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            titleRow.addView(adapter.getTitleView(getContext(), i));
        }
        select(selected);
    }

    void select(int position) {
        selected = position;
        for (int i = 0; i < titleRow.getChildCount(); i++) {
            titleRow.getChildAt(i).setSelected(i == position);
        }
        if (position >= 0 && position < titleRow.getChildCount()) {
            View title = titleRow.getChildAt(position);
            smoothScrollTo((int) (title.getLeft() + title.getWidth() / 2f - getWidth() * scrollPivotX), 0);
        }
    }
}
