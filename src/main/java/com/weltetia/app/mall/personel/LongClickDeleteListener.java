/*
 * Opens a delete confirmation dialog when a message row is long-pressed, reading the row position
 * from the view's tag instead of storing it. It looks the message up in the adapter's list, logs a
 * delete-request event and shows a cancelable dialog. It then wires LongClickConfirmListener with
 * the position and LongClickCancelListener with the message.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LongClickDeleteListener implements View.OnLongClickListener {
    final MessageCenterAdapter adapter;

    LongClickDeleteListener(MessageCenterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The view's tag must hold an Integer position; any other tag fails this cast.
        int position = ((Integer) view.getTag()).intValue();
        if (position < this.adapter.messageList.size()) {
            MessageCenterSecondType message = (MessageCenterSecondType) this.adapter.messageList.get(position);
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this.adapter.activity, this.adapter.activity.getString(R.string.my_message_item_delete_message), this.adapter.activity.getString(R.string.cancel), this.adapter.activity.getString(R.string.delete));
            String eventParam = "new_" + message.getMsgId();
            JDMtaUtils.onClickWithPageId(this.adapter.activity.getBaseContext(), "MessageCenter_Delete", this.adapter.activity.getClass().getName(), eventParam, "MessageCenter_MessageMerge");
            dialog.setCancelable(true);
            dialog.show();
            dialog.setOnRightButtonClickListener(new LongClickConfirmListener(this, position, dialog));
            dialog.setOnLeftButtonClickListener(new LongClickCancelListener(this, message, dialog));
        }
        // True is returned even when the position is out of range, so that long press is consumed
        // without a dialog.
        return true;
    }
}
