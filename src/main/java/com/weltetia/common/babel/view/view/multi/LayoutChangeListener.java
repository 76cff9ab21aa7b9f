/*
 * Resizes the multi-sliding view to match the height its parent is laid out with.
 */
package com.weltetia.common.babel.view.view.multi;

import android.view.View;

/**
 * 楼层的父视图换了高度时，横滑多tab楼层随之换高度
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
    final BabelMultiSlidingView view;

    LayoutChangeListener(BabelMultiSlidingView view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        // Zero or negative heights from a parent not yet laid out are ignored, and an equal height
        // causes no setHeight call. For example, top 0 and bottom 800 with a stored 600 sets 800.
        if (height > 0 && height != view.height) {
            view.setHeight(height);
        }
    }
}
