/*
 * Confirms deletion of a message-center first-level item. It reads the item from the adapter view,
 * logs a MyMessage_DeleteConfirm analytics click, sends the delete to MessageCenterFirstBox and
 * closes the dialog.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.MessageCenterFirstType;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DeleteConfirmClickListener implements View.OnClickListener {
    final AdapterView adapterView;
    final MessageCenterFirstBox.MessageItemLongClickListener box;
    final JDDialog dialog;
    /**
     * index finds the item in adapterView, while position is the value the delete methods receive.
     */
    final int index;
    final int position;

    DeleteConfirmClickListener(MessageCenterFirstBox.MessageItemLongClickListener item, AdapterView adapter, int idx, int pos, JDDialog jdialog) {
        this.box = item;
        this.adapterView = adapter;
        this.index = idx;
        this.position = pos;
        this.dialog = jdialog;
    }

    public final void onClick(View view) {
        MessageCenterFirstType firstType = (MessageCenterFirstType) this.adapterView.getItemAtPosition(this.index);

        if (firstType != null) {
            JDMtaUtils.onClickWithPageId(this.box.firstBox.getBaseContext(), "MyMessage_DeleteConfirm", this.box.firstBox.getClass().getName(), firstType.getContainerType().toString(), "MessageCenter_Home");

            // Container type 101 goes to deleteSystemItem, and every other type goes to
            // deleteNormalItem.
            if (101 == firstType.getContainerType().intValue()) {
                MessageCenterFirstBox.deleteSystemItem(this.box.firstBox, firstType, this.position);
            } else {
                MessageCenterFirstBox.deleteNormalItem(this.box.firstBox, firstType, this.position);
            }
            // The dialog stays open when no item is found at index.
            this.dialog.dismiss();
        }
    }
}
