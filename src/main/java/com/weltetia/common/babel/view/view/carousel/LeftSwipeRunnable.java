package com.weltetia.common.babel.view.view.carousel;

/**
 * While the top card flies out to the left, moves the cards under it up one place, a frame at a
 * time over the swipe's duration.
 */
final class LeftSwipeRunnable implements Runnable {
    static final int FRAME = 16;
    final SwipeFlingAdapterView view;

    LeftSwipeRunnable(SwipeFlingAdapterView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The stack has been rebuilt once the card has gone.
        if (view.selectedView == null) {
            return;
        }
        view.scale = Math.min(1f, view.scale + (float) FRAME / view.swipeDuration);
        view.onScrollProgress(view.scale);
        if (view.scale < 1f) {
            view.postDelayed(this, FRAME);
        }
    }
}
