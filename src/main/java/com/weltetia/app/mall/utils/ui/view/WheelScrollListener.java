/*
 * Connects WheelScroller callbacks to WheelView. It flags scrolling on start, applies each delta,
 * and on finish notifies once, resets the offset to 0 and redraws.
 */
package com.weltetia.app.mall.utils.ui.view;

class WheelScrollListener implements WheelScroller.ScrollListener {
    final WheelView wheelView;

    WheelScrollListener(final WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onScrollStart() {
        wheelView.scrolling = true;
        wheelView.notifyScrollStarted();
    }

    @Override
    public void onScrollBy(final int delta) {
        wheelView.applyScrollDelta(delta);
        int h = wheelView.getHeight();
        // The offset is held within plus or minus the view height, and reaching either limit stops
        // the scroller.
        if (wheelView.scrollOffset > h) {
            wheelView.scrollOffset = h;
            wheelView.scroller.stopScroll();
        } else if (wheelView.scrollOffset < -h) {
            wheelView.scrollOffset = -h;
            wheelView.scroller.stopScroll();
        }
    }

    @Override
    public void onFinished() {
        if (wheelView.scrolling) {
            wheelView.notifyScrollFinished();
            wheelView.scrolling = false;
        }
        wheelView.scrollOffset = 0;
        wheelView.invalidate();
    }

    @Override
    public void onScrollEnd() {
        if (Math.abs(wheelView.scrollOffset) > 1) {
            // A time of 0 makes WheelScroller.startScroll use its 400 ms default.
            wheelView.scroller.startScroll(wheelView.scrollOffset, 0);
        }
    }
}
