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

    IndexedDeleteConfirmListener(LongClickDeleteListener parent, int index, JDDialog dialog) {
        this.parent = parent;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The list shrank after the dialog opened, so close it without deleting.
        if (index >= parent.adapter.messages.size()) {
            dialog.dismiss();
            parent.adapter.checkable = false;
            return;
        }
        MessageEntry entry = parent.adapter.messages.get(index);
        String testStr = "new_" + entry.msgId;
        JDMtaUtils.onClickWithPageId(parent.adapter.activity.getBaseContext(), "MessageDelete_Confirm", parent.adapter.activity.getClass().getName(), testStr, "MessageCenter_MessageMerge");
        // userPin is compared as a number. A value of 101 routes to deleteSubMessage and any other
        // value to markMessageRead.
        if (101 == Integer.parseInt(parent.adapter.userPin)) {
            parent.adapter.deleteSubMessage(entry, index);
        } else {
            parent.adapter.markMessageRead(entry, index);
        }
        dialog.dismiss();
        parent.adapter.checkable = false;
    }
}
