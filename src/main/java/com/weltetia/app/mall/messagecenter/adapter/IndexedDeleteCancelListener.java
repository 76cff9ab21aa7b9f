/*
 * Handles the left button of the dialog opened by LongClickDeleteListener: it logs a cancel click
 * with the entry's msgId, dismisses the dialog and clears adapter.checkable.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class IndexedDeleteCancelListener implements View.OnClickListener {
    final LongClickDeleteListener parent;
    final JDDialog dialog;
    final MessageEntry item;

    IndexedDeleteCancelListener(LongClickDeleteListener parent, MessageEntry item, JDDialog dialog) {
        this.parent = parent;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String testStr = "new_" + item.msgId;
        JDMtaUtils.onClickWithPageId(parent.adapter.activity.getBaseContext(), "MessageDelete_Cancel", parent.adapter.activity.getClass().getName(), testStr, "MessageCenter_MessageMerge");
        dialog.dismiss();
        // LongClickDeleteListener shows a dialog only while checkable is false, so without this
        // reset every later long press would show nothing.
        parent.adapter.checkable = false;
    }
}
