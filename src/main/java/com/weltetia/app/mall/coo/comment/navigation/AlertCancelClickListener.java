/*
 * On the dialog's left button, cancels the dialog and then finishes the activity held by the
 * AlertDialogRunnable that built it.
 */
package com.weltetia.app.mall.coo.comment.navigation;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class AlertCancelClickListener implements View.OnClickListener {
    final AlertDialogRunnable owner;
    final JDDialog dialog;

    AlertCancelClickListener(AlertDialogRunnable owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
        owner.activity.finish();
    }
}
