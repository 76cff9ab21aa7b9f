/*
 * Auto-scrolls the grid during a drag: each tick scrolls 80 pixels in the direction the finger has
 * moved from its start Y, and moves the dragged item to the finger.
 */
package com.weltetia.app.mall.appcenter;

import android.os.Build;

class DragScrollRunnable implements Runnable {
    final DragGridView gridView;

    DragScrollRunnable(DragGridView dragGridView) {
        this.gridView = dragGridView;
    }

    public void run() {
        int i;
        // With moveY 500 and downY 300, i becomes -80, so smoothScrollBy(80, 25) runs and the tick
        // repeats after 25 ms; equal values stop the repeating.
        if (this.gridView.moveY > this.gridView.downY) {
            i = -80;
            this.gridView.mHandler.postDelayed(this.gridView.mScrollRunnable, 25);
        } else if (this.gridView.moveY < this.gridView.downY) {
            i = 80;
            this.gridView.mHandler.postDelayed(this.gridView.mScrollRunnable, 25);
        } else {
            i = 0;
            this.gridView.mHandler.removeCallbacks(this.gridView.mScrollRunnable);
        }
        this.gridView.updateDragPosition(this.gridView.moveX, this.gridView.moveY);
        // smoothScrollBy exists only from API level 8 onward.
        if (Build.VERSION.SDK_INT >= 8) {
            this.gridView.smoothScrollBy(-i, 25);
        }
    }
}
