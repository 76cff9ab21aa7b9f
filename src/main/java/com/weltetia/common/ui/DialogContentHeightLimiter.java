/*
 * Caps the height of a dialog's content LinearLayout after its first layout. On the first global
 * layout pass it unregisters itself and reads the laid-out height. If that height exceeds the
 * maximum content height dimension, it sets the layout height to that maximum and asks for a new
 * layout.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.weltetia.common.R;

final class DialogContentHeightLimiter implements ViewTreeObserver.OnGlobalLayoutListener {

    final JDDialogFactory factory;
    final LinearLayout content;
    final Context context;

    DialogContentHeightLimiter(JDDialogFactory dialogFactory, LinearLayout linearLayout, Context context) {
        factory = dialogFactory;
        content = linearLayout;
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver observer = content.getViewTreeObserver();
        // Unregisters first so the relayout requested below does not call this listener again.
        observer.removeGlobalOnLayoutListener(this);
        int height = content.getHeight();
        int limiter = context.getResources().getDimensionPixelSize(R.dimen.base_ui_jd_dialog_content_maxheight);
        if (height > limiter) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
            params.height = limiter;
            content.requestLayout();
        }
    }
}
