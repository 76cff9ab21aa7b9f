/*
 * Classifies a height change of a JDResizeLayout, calls its listener's onShow or onHide, and
 * records the largest height seen in mMaxHeight.
 */
package com.weltetia.app.mall.utils.ui;

/**
 * Description: 软键盘监听器 <br/>
 */
final class KeyboardStateRunnable implements Runnable {
    final JDResizeLayout layout;
    final int height;
    final int previousHeight;

    KeyboardStateRunnable(JDResizeLayout layout, int height, int previousHeight) {
        this.layout = layout;
        this.height = height;
        this.previousHeight = previousHeight;
    }

    @Override
    public void run() {
        // 变大，键盘弹起
        if (height - previousHeight > 80 && (layout.mMaxHeight == 0 || (layout.mMaxHeight > 0 && Math.abs(height - layout.mMaxHeight) < 10))) {
            if (layout.mMaxHeight < height) {
                layout.mMaxHeight = height;
            }

            if (layout.mListener != null) {
                layout.mListener.onShow();
            }
        }
        // 变小，键盘隐藏
        else if (previousHeight - height > 80 && Math.abs(previousHeight - layout.mMaxHeight) < 10) {
            if (layout.mListener != null) {
                layout.mListener.onHide();
            }
        }
    }
}
