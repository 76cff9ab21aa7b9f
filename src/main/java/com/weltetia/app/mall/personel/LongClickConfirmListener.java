/*
 * Handles the confirm button of the dialog that LongClickDeleteListener opens. It reads the
 * message at the stored index back from the adapter's list and logs a confirm event. Depending on
 * the container type, it then unsubscribes or removes the message through MessageCenterAdapter and
 * closes the dialog.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LongClickConfirmListener implements View.OnClickListener {
    final int index;
    final JDDialog dialog;
    final LongClickDeleteListener longClickListener;

    LongClickConfirmListener(LongClickDeleteListener longClickListener, int index, JDDialog dialog) {
        this.longClickListener = longClickListener;
        this.index = index;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The index can lie past the end if the list shrank while the dialog was open. In that
        // case nothing happens and the dialog stays up.
        if (this.index < this.longClickListener.adapter.messageList.size()) {
            MessageCenterSecondType message = (MessageCenterSecondType) this.longClickListener.adapter.messageList.get(this.index);
            JDMtaUtils.onClickWithPageId(this.longClickListener.adapter.activity.getBaseContext(), "MessageDelete_Confirm", this.longClickListener.adapter.activity.getClass().getName(), "new_" + message.getMsgId(), "MessageCenter_MessageMerge");
            // container type 101 unsubscribes instead of deleting
            if (101 == Integer.parseInt(this.longClickListener.adapter.containerType)) {
                // containerType is a string parsed on each click, so a non-numeric value throws
                // NumberFormatException.
                MessageCenterAdapter.unsubscribeMessage(this.longClickListener.adapter, message, this.index);
            } else {
                MessageCenterAdapter.removeMessage(this.longClickListener.adapter, message, this.index);
            }
            this.dialog.dismiss();
        }
    }
}
