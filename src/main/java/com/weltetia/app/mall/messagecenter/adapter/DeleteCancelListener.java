/*
 * Handles the left button of the dialog opened by DeleteItemLongClickListener by logging a cancel
 * click and dismissing the dialog, leaving the message list unchanged.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DeleteCancelListener implements View.OnClickListener {
    final DeleteItemLongClickListener parent;
    final JDDialog dialog;

    DeleteCancelListener(DeleteItemLongClickListener parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The label is "new_" plus the item's msgId, the same format the long-press and confirm
        // handlers log.
        String testStr = "new_" + parent.item.msgId;
        JDMtaUtils.onClickWithPageId(parent.adapter.activity.getBaseContext(), "MessageDelete_Cancel", parent.adapter.activity.getClass().getName(), testStr, "MessageCenter_MessageMerge");
        dialog.dismiss();
    }
}
