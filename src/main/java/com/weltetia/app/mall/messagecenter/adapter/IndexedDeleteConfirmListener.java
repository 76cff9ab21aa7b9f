package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Confirm button of the dialog opened by LongClickDeleteListener. Every path dismisses the dialog
 * and clears checkable, so the next long press can open a new one.
 */
class IndexedDeleteConfirmListener implements View.OnClickListener {
    final LongClickDeleteListener parent;
    final JDDialog dialog;
    final int index;
    final MessageEntry target;

    IndexedDeleteConfirmListener(LongClickDeleteListener parent, int index, JDDialog dialog) {
        this.parent = parent;
        this.index = index;
        this.dialog = dialog;
        this.target = parent.adapter.messages.get(index);
    }

    @Override
    public void onClick(View v) {
        // The entry may have moved or left the list after the dialog opened. A removed entry
        // closes the dialog without deleting.
        int current = parent.adapter.messages.indexOf(target);
        if (current < 0) {
            dialog.dismiss();
            parent.adapter.checkable = false;
            return;
        }
        MessageEntry entry = target;
        String testStr = "new_" + entry.msgId;
        JDMtaUtils.onClickWithPageId(parent.adapter.activity.getBaseContext(), "MessageDelete_Confirm", parent.adapter.activity.getClass().getName(), testStr, "MessageCenter_MessageMerge");
        // userPin is compared as a number. A value of 101 routes to deleteSubMessage and any other
        // value to markMessageRead.
        boolean pinMatches;
        try {
            pinMatches = 101 == Integer.parseInt(parent.adapter.userPin);
        } catch (NumberFormatException e) {
            pinMatches = false;
        }
        if (pinMatches) {
            parent.adapter.deleteSubMessage(entry, current);
        } else {
            parent.adapter.markMessageRead(entry, current);
        }
        dialog.dismiss();
        parent.adapter.checkable = false;
    }
}
