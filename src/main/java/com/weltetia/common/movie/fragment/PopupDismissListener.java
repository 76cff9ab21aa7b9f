/*
 * Click handler that dismisses the popup window given at construction. Each instance closes only
 * its own popup; the detail fragment reference plays no part in the click.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final PerformanceDetailFragment fragment;

    PopupDismissListener(PerformanceDetailFragment performanceDetailFragment, PopupWindow popupWindow) {
        this.fragment = performanceDetailFragment;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.popupWindow.dismiss();
    }
}
