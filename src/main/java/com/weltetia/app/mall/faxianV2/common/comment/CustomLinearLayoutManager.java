/*
 * Measures a RecyclerView so its size along the scroll axis is the sum of every item's measured
 * size plus margins. onMeasure walks all adapter positions, and for each one measureItem gets a
 * view from the recycler, measures it against the parent specs and returns it to the recycler.
 * Each call writes its size into the shared itemSizes buffer. The summed total then becomes the
 * height (vertical) or width (horizontal) unless that axis is given an EXACTLY spec.
 */
package com.weltetia.app.mall.faxianV2.common.comment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Reused buffer for one item's size: index 0 is width, index 1 is height, both including
     * margins; it is overwritten on each measureItem call.
     */
    private int[] itemSizes = new int[2];
    private int totalExtent;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        final int widthSize = MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        final int heightSize = MeasureSpec.getSize(heightSpec);

        final int count = getItemCount();
        // Reset on every pass so sizes from an earlier measure are not added twice.
        totalExtent = 0;

        for (int i = 0; i < count; i++) {
            measureItem(recycler, i, widthSpec, heightSpec, itemSizes);
            if (getOrientation() == LinearLayoutManager.VERTICAL) {
                // Only the size along the orientation is summed; for example, vertical items 40,
                // 60 and 50 tall give totalExtent 150.
                totalExtent += itemSizes[1];
            } else {
                totalExtent += itemSizes[0];
            }
        }

        int width = 0;
        int height = 0;

        if (getOrientation() == LinearLayoutManager.VERTICAL) {
            height = totalExtent;
        } else {
            width = totalExtent;
        }

        // EXACTLY replaces the summed or zero value with the spec size; under AT_MOST or
        // UNSPECIFIED the value is kept as is, so the cross axis stays 0.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }


    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] result) {
        // Guards against positions past the adapter's current count, leaving result untouched.
        if (position >= getItemCount()) {
            return;
        }
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                // Builds child specs the same way a ViewGroup would, taking away this manager's
                // padding and honouring the child's layout width and height.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);


                // Margins are added so the sum matches the space each item takes in the list.
                result[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                result[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;


                // The view is handed back so the recycler can reuse it for layout instead of
                // keeping it detached.
                recycler.recycleView(view);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
