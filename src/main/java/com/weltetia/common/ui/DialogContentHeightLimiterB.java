/*
 * Limits a dialog content LinearLayout to the maximum content height dimension once it has been
 * laid out. It runs a single time on the first global layout pass, then shrinks the layout params
 * height and requests layout only when the measured height is larger.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

/**
 * 控制对话框高度
 */
final class DialogContentHeightLimiterB implements android.view.ViewTreeObserver.OnGlobalLayoutListener {

    final JDDialogFactory factory;
    final LinearLayout content;
    final Context context;

    DialogContentHeightLimiterB(JDDialogFactory dialogFactory, LinearLayout linearLayout, Context context) {
        factory = dialogFactory;
        content = linearLayout;
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver observer = content.getViewTreeObserver();
        // Removing itself here keeps the check to a single pass, even though requestLayout starts
        // another one.
        observer.removeGlobalOnLayoutListener(this);
        int height = content.getHeight();
        int limiter = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_content_maxheight);
        if (height > limiter) {
            // The cast needs the content's parent to be a LinearLayout, since the params come from
            // it.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
            params.height = limiter;
            content.requestLayout();
        }
    }
}
