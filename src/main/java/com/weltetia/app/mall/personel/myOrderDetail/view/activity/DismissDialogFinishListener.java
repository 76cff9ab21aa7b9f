/*
 * Click handler that closes the given dialog and then finishes the order detail activity, so one
 * button both dismisses the prompt and leaves the screen.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogFinishListener implements View.OnClickListener {
    
    final OrderDetailActivity activity;
    final JDDialog dialog;

    DismissDialogFinishListener(OrderDetailActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing before finish keeps the dialog from outliving its activity's window, which
        // Android reports as a leaked window.
        dialog.dismiss();
        activity.finish();
    }
}
