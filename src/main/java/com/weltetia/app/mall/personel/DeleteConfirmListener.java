/*
 * Handles the delete button of the dialog that DeleteLongClickListener opens. It first checks that
 * the stored position still fits the adapter's list, then logs a confirm event, removes the
 * message through MessageCenterAdapter and closes the dialog.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DeleteConfirmListener implements View.OnClickListener {
    final JDDialog dialog;
    final DeleteLongClickListener longClickListener;

    DeleteConfirmListener(DeleteLongClickListener longClickListener, JDDialog dialog) {
        this.longClickListener = longClickListener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The position was fixed when the dialog opened. If the list has since shrunk to that size
        // or below, nothing happens and the dialog stays open.
        if (this.longClickListener.position < this.longClickListener.adapter.messageList.size()) {
            JDMtaUtils.onClickWithPageId(this.longClickListener.adapter.activity.getBaseContext(), "MessageDelete_Confirm", this.longClickListener.adapter.activity.getClass().getName(), "new_" + this.longClickListener.message.getMsgId(), "MessageCenter_MessageMerge");
            MessageCenterAdapter.removeMessage(this.longClickListener.adapter, this.longClickListener.message, this.longClickListener.position);
            this.dialog.dismiss();
        }
    }
}
