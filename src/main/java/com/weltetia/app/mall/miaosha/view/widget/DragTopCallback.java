/*
 * ViewDragHelper callback for a layout whose content view slides down over a top view. Touches on
 * the top view are redirected to drag the content view, and the content's top is clamped between
 * the top padding and the top view's height. On release the content settles fully open or closed.
 * Each position change stores the offset in the layout, then asks it to relayout and update its
 * ratio and state.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragTopCallback extends ViewDragHelper.Callback {

    final MiaoShaDragTopLayout layout;

    DragTopCallback(MiaoShaDragTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Once initialized, grabbing the top view captures the content view instead, and returning
        // false stops the helper from capturing the top view itself.
        if (child == layout.topView && layout.initialized) {
            layout.dragHelper.captureChildView(layout.dragContentView, pointerId);
            return false;
        }
        return child == layout.dragContentView;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        // contentOffset mirrors the content view's top; when it reaches 0 the current selection is
        // applied again.
        layout.contentOffset = top;
        if (layout.contentOffset == 0) {
            layout.setSelectedIndex(layout.selectedIndex);
        }

        layout.requestLayout();
        layout.updateRatio(layout.contentOffset);
        layout.updateState();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // A positive range is what lets the helper treat the child as vertically draggable.
        return layout.viewHeight;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        //限制拖动范围
        final int topBound = layout.getPaddingTop();
        final int bottomBound = layout.topViewHeight;
        // With padding 0 and topViewHeight 300, a proposed top of -20 becomes 0 and one of 350
        // becomes 300.
        return Math.min(bottomBound, Math.max(top, topBound));
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        int top;

        final boolean draggingDown = yvel > 0f;
        // Downward velocity settles open at topViewHeight. An upward release settles closed; a
        // release with zero velocity settles to the nearer end.
        final boolean settleToBottom = draggingDown
                || (yvel == 0f && layout.contentOffset > layout.topViewHeight / 2);

        // With topViewHeight 300, a release at zero velocity settles open from offset 160 but
        // closed from offset 150, because 150 is not greater than 150.
        if (settleToBottom) {
            top = layout.getPaddingTop() + layout.topViewHeight;
        } else {
            top = layout.getPaddingTop();
        }

        // The settle is skipped when no move was counted and the content already sits at 0.
        if (layout.moveCount != 0 || layout.contentOffset != 0) {
            layout.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            layout.postInvalidate();
        }

        // The selection is applied again on every release, whether or not a settle ran.
        layout.setSelectedIndex(layout.selectedIndex);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        super.onViewDragStateChanged(state);
    }
}
