/*
 * Handles the right button of that dialog: when the position captured at long press still lies
 * inside the list, it logs the confirm click, passes item and position to markMessageRead and
 * dismisses the dialog.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteItemLongClickListener parent;
    final JDDialog dialog;

    DeleteConfirmListener(DeleteItemLongClickListener parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If the list has shrunk below the captured position, the tap does nothing and the dialog
        // stays open.
        if (parent.position < parent.adapter.messages.size()) {
            String testStr = "new_" + parent.item.msgId;
            JDMtaUtils.onClickWithPageId(parent.adapter.activity.getBaseContext(), "MessageDelete_Confirm", parent.adapter.activity.getClass().getName(), testStr, "MessageCenter_MessageMerge");
            parent.adapter.markMessageRead(parent.item, parent.position);
            dialog.dismiss();
        }
    }
}
