package com.weltetia.common.jdtravel.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CityGridView extends GridView {
    public CityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Measure with a very large AT_MOST height so all rows are laid out inside a scrolling parent.
    @Override // android.widget.GridView, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 536870911 is Integer.MAX_VALUE >> 2, which fits the 30-bit size field. Integer.MIN_VALUE
        // equals MeasureSpec.AT_MOST.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
