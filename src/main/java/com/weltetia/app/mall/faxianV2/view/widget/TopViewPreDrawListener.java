/*
 * Before every frame is drawn, asks the StickyNavLayout to record where its tab bar is, then lets
 * the draw go ahead.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.view.ViewTreeObserver;

/**
 * 页签栏每次绘制前记下它在屏幕上的位置和高度
 */
final class TopViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final StickyNavLayout layout;

    TopViewPreDrawListener(StickyNavLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onPreDraw() {
        layout.setTabLocation();
        // Returning true lets the current draw proceed; returning false would cancel this frame.
        return true;
    }
}
