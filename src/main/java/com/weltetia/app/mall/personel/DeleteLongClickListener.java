/*
 * Opens a delete confirmation dialog when an item is long-pressed, for a message and position
 * fixed when this listener was built. It logs a delete-request event and shows a cancelable
 * dialog. It then attaches DeleteConfirmListener and DeleteCancelListener, which read the message,
 * position and adapter back through this object.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DeleteLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageCenterSecondType message;
    final int position;
    final MessageCenterAdapter adapter;

    DeleteLongClickListener(MessageCenterAdapter adapter, MessageCenterSecondType message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The clicked index i and the id are not used; the stored message and position decide what
        // gets deleted.
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this.adapter.activity, this.adapter.activity.getString(R.string.my_message_item_delete_message), this.adapter.activity.getString(R.string.cancel), this.adapter.activity.getString(R.string.delete));
        String eventParam = "new_" + this.message.getMsgId();
        JDMtaUtils.onClickWithPageId(this.adapter.activity.getBaseContext(), "MessageCenter_Delete", this.adapter.activity.getClass().getName(), eventParam, "MessageCenter_MessageMerge");
        dialog.setCancelable(true);
        dialog.show();
        dialog.setOnRightButtonClickListener(new DeleteConfirmListener(this, dialog));
        dialog.setOnLeftButtonClickListener(new DeleteCancelListener(this, dialog));
        // Returning true marks the long press as handled.
        return true;
    }
}
