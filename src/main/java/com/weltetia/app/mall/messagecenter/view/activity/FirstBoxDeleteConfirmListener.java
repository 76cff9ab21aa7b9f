/*
 * Confirm button of the delete dialog. After a bounds check it records a DeleteConfirm click event
 * and hands the entry to the box, which either marks it read or deletes it depending on
 * containerType; the dialog closes on every path.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageSummary;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FirstBoxDeleteConfirmListener implements View.OnClickListener {
    final MessageCenterFirstBox.ItemLongClickListener holder;
    final MessageSummary entry;
    final int position;
    final JDDialog dialog;
    FirstBoxDeleteConfirmListener(MessageCenterFirstBox.ItemLongClickListener holder, MessageSummary entry, int position, JDDialog dialog) {
        this.holder = holder;
        this.entry = entry;
        this.position = position;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // position is one past the messageItems index, so position 4 passes only while the list
        // holds at least 4 items.
        if (null != entry && position-1<holder.box.messageItems.size()) {
            JDMtaUtils.onClickWithPageId(holder.box.getBaseContext(), "MyMessage_DeleteConfirm", holder.box.getClass().getName(), entry.containerType.toString(), "MessageCenter_Home");
            // Entries with containerType 101 go to markItemRead instead of deleteItem.
            if (101 == entry.containerType.intValue()) {
                holder.box.markItemRead(entry, position);
            } else {
                holder.box.deleteItem(entry, position);
            }
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
