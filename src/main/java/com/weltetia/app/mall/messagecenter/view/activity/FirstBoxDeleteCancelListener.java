/*
 * Cancel button of the delete dialog: it records a DeleteCancel click event tagged with the
 * entry's containerType, then closes the dialog without touching the list.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageSummary;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FirstBoxDeleteCancelListener implements View.OnClickListener {
    final MessageCenterFirstBox.ItemLongClickListener holder;
    final MessageSummary entry;
    final JDDialog dialog;
    FirstBoxDeleteCancelListener(MessageCenterFirstBox.ItemLongClickListener holder, MessageSummary entry, JDDialog dialog) {
        this.holder = holder;
        this.entry = entry;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // A null entry has no containerType to report, so only the dismissal runs.
        if (null != entry) {
            JDMtaUtils.onClickWithPageId(holder.box.getBaseContext(), "MyMessage_DeleteCancel", holder.box.getClass().getName(), entry.containerType.toString(), "MessageCenter_Home");
        }
        dialog.dismiss();
    }
}
