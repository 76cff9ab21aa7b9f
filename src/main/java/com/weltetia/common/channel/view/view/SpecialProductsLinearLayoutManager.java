/*
 * Linear layout manager that sets its RecyclerView's height to cover every item at once, using the
 * first item's measured height for all of them.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.channel.model.entity.FloorBottomEntity;

public class SpecialProductsLinearLayoutManager extends LinearLayoutManager {
    private int itemCount = 0;
    private FloorBottomEntity bottomEntity;

    public SpecialProductsLinearLayoutManager(Context context, int size, FloorBottomEntity entity) {
        super(context);
        this.itemCount = size;
        this.bottomEntity = entity;

    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Only position 0 is measured, so every item is assumed to be as tall as the first.
        View view = recycler.getViewForPosition(0);
        if (view != null) {
            measureChild(view, widthSpec, heightSpec);
            // The width is taken straight from the width spec's size, whatever its mode.
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            int measuredHeight = view.getMeasuredHeight();
            if (bottomEntity != null && !TextUtils.isEmpty(bottomEntity.title)) {
                // Each item adds its height plus 1px, one more pixel closes the list, and
                // footerHeight is added when the bottom entity has a title. For example, 3 items
                // of 200px give 201 * 3 + 1 = 604px before the footer.
                setMeasuredDimension(measuredWidth, (measuredHeight
                        + 1) * itemCount + 1 + ChannelFloor_VerticalSkusView.footerHeight);
            } else {
                setMeasuredDimension(measuredWidth, (measuredHeight+ 1) * itemCount + 1);
            }
        }
    }

}
