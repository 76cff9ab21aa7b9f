package com.weltetia.app.mall.utils.ui;

import com.weltetia.corelib.utils.Log;

/**
 * The plain layout's size check with a caller-given threshold instead of 80 px: growing back to the full height
 * (the first layout too) means the keyboard is hidden, shrinking from it that it is shown.
 */
class KeyboardShowRelativeRunnable implements Runnable {
    final JDResizeRelativeLayout layout;
    final int currentHeight;
    final int previousHeight;
    final int threshold;

    KeyboardShowRelativeRunnable(JDResizeRelativeLayout jDResizeRelativeLayout, int currentHeight, int previousHeight, int threshold) {
        this.layout = jDResizeRelativeLayout;
        this.currentHeight = currentHeight;
        this.previousHeight = previousHeight;
        this.threshold = threshold;
    }

    @Override
    public void run() {
        if (currentHeight - previousHeight > threshold && (layout.mMaxHeight == 0 || (layout.mMaxHeight > 0 && Math.abs(currentHeight - layout.mMaxHeight) < 10))) {
            if (layout.mMaxHeight < currentHeight) {
                layout.mMaxHeight = currentHeight;
            }
            if (layout.mListener != null) {
                // Listener exceptions are caught here, so they never leave the posted runnable.
                // They are printed only when error logging is on.
                try {
                    layout.mListener.onHide();
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (previousHeight - currentHeight > threshold && (Math.abs(previousHeight - layout.mMaxHeight) < 10)) {
            if (layout.mListener != null) {
                try {
                    layout.mListener.onShow();
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
