/*
 * Runs the radio button's updateStateDrawable when posted, so the redraw happens on the thread of
 * the handler it was posted to.
 */
package com.weltetia.common.babel.view.view.tab;

/**
 * 主线程中刷新选中/未选中图片
 */
class TabUpdateStateRunnable implements Runnable {
    final BabelRadioButton radioButton;

    TabUpdateStateRunnable(BabelRadioButton radioButton) {
        this.radioButton = radioButton;
    }

    @Override
    public void run() {
        radioButton.updateStateDrawable();
    }
}
