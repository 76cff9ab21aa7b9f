/*
 * Right-button handler of the dialog that SuitLongClickListener builds: it passes that listener's
 * suit to its PackSuitView's updateCartItem, with null first and true last, then dismisses the
 * dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DeleteSuitListener implements View.OnClickListener {
    final SuitLongClickListener holder;
    final JDDialog dialog;
    DeleteSuitListener(SuitLongClickListener suitLongClickListener, JDDialog jdDialog) {
        this.holder = suitLongClickListener;
        this.dialog = jdDialog;
    }
    @Override
    public void onClick(View v) {
        holder.packView.updateCartItem(null, holder.suit, true);
        dialog.dismiss();
    }
}
