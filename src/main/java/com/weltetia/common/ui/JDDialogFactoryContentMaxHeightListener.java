/*
 * After the content layout of a JDDialogFactory dialog is laid out, clamps its height to the
 * base_ui_jd_dialog_content_maxheight dimension, then stops listening.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

class JDDialogFactoryContentMaxHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final JDDialogFactory factory;
    final LinearLayout layout;
    final Context context;
    JDDialogFactoryContentMaxHeightListener(JDDialogFactory factory, LinearLayout layout, Context context) {
        this.factory = factory;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered before resizing, so the requestLayout below does not trigger this check
        // again.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int heightPx = layout.getHeight();
        int heightPercent = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_content_maxheight);
        if (heightPx > heightPercent) {
            ((LinearLayout.LayoutParams) layout.getLayoutParams()).height = heightPercent;
            layout.requestLayout();
        }
    }

}
