/*
 * Posted to run after the belt is measured, it asks the label box for a new layout only when the
 * belt has a positive width and the box's current width or height differs from the belt's width
 * and height.
 */
package com.weltetia.common.babel.view.view;

/**
 * 腰带测量后：标签框的尺寸（bind 时按类型定的 width、height）与布局不一致时重新布局
 */
class BeltLayoutTask implements Runnable {
    private final BeltView beltView;

    BeltLayoutTask(BeltView beltView) {
        this.beltView = beltView;
    }

    @Override
    public void run() {
        if (beltView.width > 0 && (beltView.labelBox.getWidth() != beltView.width
                || beltView.labelBox.getHeight() != beltView.height)) {
            beltView.labelBox.requestLayout();
        }
    }
}
