/*
 * Closes a suit dialog after first asking the owning PackSkuView to toggle the suit's check state.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ConfirmSuitClickListener implements View.OnClickListener {
    final SuitLongClickListener longClickListener;
    final JDDialog dialog;

    ConfirmSuitClickListener(SuitLongClickListener outerClass, JDDialog dialog) {
        this.longClickListener = outerClass;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // No CheckBox is passed (null), and the third argument is true; SuitCheckClickListener
        // does the reverse, passing the box and null.
        this.longClickListener.packView.toggleSuitCheck(null, this.longClickListener.suit, true);
        this.dialog.dismiss();
    }
}
