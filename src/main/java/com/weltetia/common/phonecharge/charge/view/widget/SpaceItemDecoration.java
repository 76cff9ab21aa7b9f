/*
 * Adds space pixels to the left and bottom of every item, but drops the left offset for the first
 * item of each row of itemCount items.
 */
package com.weltetia.common.phonecharge.charge.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
 private int space;
    private  int itemCount=3;
    public SpaceItemDecoration(int itemCount ,int space)
    {
        this.itemCount=itemCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.bottom = space;

        // itemCount must be nonzero or the modulo throws ArithmeticException; with itemCount 3,
        // positions 0, 3 and 6 get left 0 and all others get left space.
        if(parent.getChildLayoutPosition(view) % itemCount == 0)
        {
            outRect.left = 0;
        }
    }
}
