/*
 * Handles the cancel button of the delete dialog that DeleteLongClickListener opens. It logs a
 * cancel event for the stored message and closes the dialog, leaving the message list unchanged.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DeleteCancelListener implements View.OnClickListener {
    final JDDialog dialog;
    final DeleteLongClickListener longClickListener;

    DeleteCancelListener(DeleteLongClickListener longClickListener, JDDialog dialog) {
        this.longClickListener = longClickListener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The parameter is "new_" plus the message id, so message 42 gives "new_42", the same form
        // the delete-request event uses.
        JDMtaUtils.onClickWithPageId(this.longClickListener.adapter.activity.getBaseContext(), "MessageDelete_Cancel", this.longClickListener.adapter.activity.getClass().getName(), "new_" + this.longClickListener.message.getMsgId(), "MessageCenter_MessageMerge");
        this.dialog.dismiss();
    }
}
