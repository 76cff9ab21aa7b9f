package com.weltetia.common.babel.view.view.carousel;

/**
 * While a card comes back on top from the left, moves the cards under it down one place, a frame
 * at a time over the swipe's duration.
 */
final class RightSwipeRunnable implements Runnable {
    final SwipeFlingAdapterView view;

    RightSwipeRunnable(SwipeFlingAdapterView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The stack has been rebuilt once the card has gone.
        if (view.selectedView == null) {
            return;
        }
        view.scale = Math.max(0f, view.scale - (float) LeftSwipeRunnable.FRAME / view.swipeDuration);
        view.onScrollProgress(view.scale);
        if (view.scale > 0f) {
            view.postDelayed(this, LeftSwipeRunnable.FRAME);
        }
    }
}
