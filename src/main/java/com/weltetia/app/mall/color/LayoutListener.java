/*
 * One-shot layout listener that passes the result panel's top edge plus a fixed offset to the
 * camera view's setColorMode.
 */
package com.weltetia.app.mall.color;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CameraActivity activity;
    final int offset;

    LayoutListener(CameraActivity cameraActivity, int offset) {
        this.activity = cameraActivity;
        this.offset = offset;
    }

    @Override
    public final void onGlobalLayout() {
        // It unregisters itself on the first callback, so later layout passes don't reset the
        // color mode.
        activity.resultPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Bottom minus height gives the panel's top; for example, a bottom of 1800, a height of
        // 400 and an offset of 20 give 1420.
        int bottom = (activity.resultPanel.getBottom() - activity.resultPanel.getHeight()) + this.offset;
        activity.cameraView.setColorMode(bottom);
    }
}
