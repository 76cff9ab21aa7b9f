/*
 * Classifies a height change of a JDResizeRelativeLayout against a threshold supplied by the
 * caller, calls its listener's onShow or onHide, and records the largest height in mMaxHeight.
 */
package com.weltetia.app.mall.utils.ui;

import com.weltetia.corelib.utils.Log;

/**
 * Description: 软键盘监听器 <br/>
 */
final class KeyboardStateThresholdRunnable implements Runnable {
    final JDResizeRelativeLayout layout;
    final int height;
    final int previousHeight;
    final int threshold;

    KeyboardStateThresholdRunnable(JDResizeRelativeLayout layout, int height, int previousHeight, int threshold) {
        this.layout = layout;
        this.height = height;
        this.previousHeight = previousHeight;
        this.threshold = threshold;
    }

    @Override
    public void run() {
        int max_threadshold = threshold;
        // 变大，键盘弹起
        if (height - previousHeight > max_threadshold && (layout.mMaxHeight == 0 || (layout.mMaxHeight > 0 && Math.abs(height - layout.mMaxHeight) < 10))) {
            if (layout.mMaxHeight < height) {
                layout.mMaxHeight = height;
            }

            if (layout.mListener != null) {
                // Listener exceptions are caught so they do not escape run; the stack trace prints
                // only when Log.E is on.
                try {
                layout.mListener.onShow();
                } catch (Exception e) {
                    if(Log.E){
                        e.printStackTrace();
                    }
                }
            }
        }
        // 变小，键盘隐藏
        else if (previousHeight - height > max_threadshold && Math.abs(previousHeight - layout.mMaxHeight) < 10) {
            if (layout.mListener != null) {
                try {
                    layout.mListener.onHide();
                } catch (Exception e) {
                    if(Log.E){
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
