/*
 * Compares the layout's new height with its previous height to report keyboard changes to the
 * layout's listener, and tracks the tallest height seen in mMaxHeight.
 */
package com.weltetia.app.mall.utils.ui;

class KeyboardShowRunnable implements Runnable {
    final JDResizeLayout layout;
    final int currentHeight;
    final int previousHeight;

    KeyboardShowRunnable(JDResizeLayout jDResizeLayout, int currentHeight, int previousHeight) {
        this.layout = jDResizeLayout;
        this.currentHeight = currentHeight;
        this.previousHeight = previousHeight;
    }

    @Override
    public void run() {
        // check to see whether or not to invoke the handler
        if (currentHeight - previousHeight > 80 && (layout.mMaxHeight == 0 || (layout.mMaxHeight > 0 && Math.abs(currentHeight - layout.mMaxHeight) < 10))) {
            if (layout.mMaxHeight < currentHeight) {
                layout.mMaxHeight = currentHeight;
            }
            if (layout.mListener != null) {
                layout.mListener.onShow();
            }
        } else if (previousHeight - currentHeight > 80 && (Math.abs(previousHeight - layout.mMaxHeight) < 10)) {
            if (layout.mListener != null) {
                layout.mListener.onHide();
            }
        }
    }
}
