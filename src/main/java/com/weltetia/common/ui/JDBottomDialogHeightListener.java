/*
 * Caps the height of a JDBottomDialog's parent layout after the layout is first drawn, choosing
 * the pixel limit from the dialog's height fields.
 */
package com.weltetia.common.ui;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听高度控制
 */
class JDBottomDialogHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final  JDBottomDialog dialog;

    JDBottomDialogHeightListener(JDBottomDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removed first so the cap is applied once; otherwise the requestLayout below would fire
        // this listener again.
        dialog.mParentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int heightPx = dialog.mParentLayout.getHeight();

        int heightPercent = dialog.heightPercent6;

        // With the title hidden, heightPercent7 replaces heightPercent6; heightPercentX wins when
        // it is positive and larger, e.g. 6=800 and X=900 gives 900.
        if (dialog.mTitleLayout.getVisibility() == View.GONE) {
            heightPercent = dialog.heightPercent7;
        }
        if (dialog.heightPercentX > 0 && dialog.heightPercentX > heightPercent) {
            heightPercent = dialog.heightPercentX;
        }
        // Only shrinks: a layout that is already within the limit keeps its own height.
        if (heightPx > heightPercent) {
            dialog.mParentLayout.getLayoutParams().height = heightPercent;
            dialog.mParentLayout.requestLayout();
        }
    }
}
