/*
 * Grid layout manager that gives its RecyclerView the full height of all rows at once, using the
 * first item's measured height for every row.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.channel.model.entity.FloorBottomEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class SpecialProductsGridLayoutManager extends GridLayoutManager {
    private int itemCount = 0;
    /**
     * Kept alongside the superclass value so onMeasure can compute the row count.
     */
    private int spanCount = 2;
    private FloorBottomEntity bottomEntity ;

    public SpecialProductsGridLayoutManager(Context context, int spanCount, int size, FloorBottomEntity entity) {
        super(context, spanCount);
        this.itemCount = size;
        this.spanCount = spanCount;
        this.bottomEntity = entity;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Only position 0 is measured, so every row is assumed to be as tall as the first item.
        View view = recycler.getViewForPosition(0);
        if (view != null) {
            measureChild(view, widthSpec, heightSpec);
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            int measuredHeight = view.getMeasuredHeight();
            if (bottomEntity != null && !TextUtils.isEmpty(bottomEntity.title)) {
                // The row count is the ceiling of itemCount / spanCount. Each row adds the child
                // height plus 5dp, one more 5dp closes the grid, and footerHeight is added when
                // the bottom entity has a title. For example, 5 items, 2 spans, a 300px child and
                // 5dp = 10px give 3 rows and 310 * 3 + 10 = 940px.
                setMeasuredDimension(measuredWidth, ((measuredHeight + DPIUtil.dip2px(5)) * ((itemCount + spanCount - 1) / spanCount) + DPIUtil.dip2px(5)) + ChannelFloor_VerticalSkusView.footerHeight);
            } else {
                setMeasuredDimension(measuredWidth, (measuredHeight + DPIUtil.dip2px(5)) * ((itemCount + spanCount - 1) / spanCount) + DPIUtil.dip2px(5));
            }
        }
    }
}
