/*
 * Closes the delete confirmation dialog without deleting. It first logs a MyMessage_DeleteCancel
 * analytics click with the item's container type when a type was given.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.MessageCenterFirstType;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 取消删除
 */
final class DeleteCancelClickListener implements View.OnClickListener {
    final MessageCenterFirstBox.MessageItemLongClickListener box;
    final JDDialog dialog;
    final MessageCenterFirstType type;

    DeleteCancelClickListener(MessageCenterFirstBox.MessageItemLongClickListener listener, MessageCenterFirstType type, JDDialog dialog) {
        this.box = listener;
        this.type = type;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // type may be null; then only the dialog is closed, because the analytics call needs its
        // container type.
        if (type != null) {
            JDMtaUtils.onClickWithPageId(this.box.firstBox.getBaseContext(), "MyMessage_DeleteCancel", this.box.firstBox.getClass().getName(), this.type.getContainerType().toString(), "MessageCenter_Home");
        }
        this.dialog.dismiss();
    }
}
