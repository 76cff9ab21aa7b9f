/*
 * Handles the cancel button of the delete dialog that LongClickDeleteListener opens. It logs a
 * cancel event for the message passed in at construction and closes the dialog without touching
 * the list.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LongClickCancelListener implements View.OnClickListener {
    final MessageCenterSecondType message;
    final LongClickDeleteListener longClickListener;
    final JDDialog dialog;

    LongClickCancelListener(LongClickDeleteListener longClickListener, MessageCenterSecondType message, JDDialog dialog) {
        this.longClickListener = longClickListener;
        this.message = message;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The message comes from this listener's own field, captured when the dialog opened,
        // because LongClickDeleteListener keeps only the adapter.
        JDMtaUtils.onClickWithPageId(this.longClickListener.adapter.activity.getBaseContext(), "MessageDelete_Cancel", this.longClickListener.adapter.activity.getClass().getName(), "new_" + this.message.getMsgId(), "MessageCenter_MessageMerge");
        this.dialog.dismiss();
    }
}
