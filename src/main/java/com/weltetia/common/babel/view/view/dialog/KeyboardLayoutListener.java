package com.weltetia.common.babel.view.view.dialog;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Tells the layout's keyboard listener when the soft keyboard comes up or goes: the keyboard counts
 * as shown while the window's visible frame ends more than a quarter of the root's height above its
 * bottom. Each change is told once.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyBoradFrameLayout layout;

    KeyboardLayoutListener(KeyBoradFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int rootHeight = layout.getRootView().getHeight();
        boolean shown = rootHeight - visible.bottom > rootHeight / 4;
        if (shown != layout.keyboardShown) {
            layout.keyboardShown = shown;
            if (layout.listener != null) {
                if (shown) {
                    layout.listener.onKeyboardShow();
                } else {
                    layout.listener.onKeyboardHide();
                }
            }
        }
    }
}
