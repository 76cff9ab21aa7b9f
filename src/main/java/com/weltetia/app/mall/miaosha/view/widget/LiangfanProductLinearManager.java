/*
 * A LinearLayoutManager whose smooth scrolls use a custom LinearSmoothScroller. In vertical
 * scrolling, that scroller snaps the target item to the start (top) edge instead of stopping once
 * the item is merely visible. The scroll direction comes from the manager's own
 * computeScrollVectorForPosition.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class LiangfanProductLinearManager extends LinearLayoutManager {

    public LiangfanProductLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * A new scroller is built for each request, targeted at position and started through
     * startSmoothScroll.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller =
                new LiangfanProductSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class LiangfanProductSmoothScroller extends LinearSmoothScroller {

        /**
         * SNAP_TO_START puts the target item's top flush with the list's top edge, whichever way
         * the list scrolls.
         */
        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        public LiangfanProductSmoothScroller(Context context) {
            super(context);
        }

        // Returns the vector in the same direction as scrolling that will
        // point from the current top position to the requested position.
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegating to the outer manager gives a direction vector that matches its
            // orientation and reverse-layout setting.
            return LiangfanProductLinearManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
