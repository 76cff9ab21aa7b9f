/*
 * Long-press handler bound to one message row: it builds a cancelable two-button dialog, logs the
 * press with the row's msgId, and gives the dialog's left and right buttons a DeleteCancelListener
 * and a DeleteConfirmListener, which both read adapter, item and position back from this object.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DeleteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /**
     * Index captured when the listener was built; onItemLongClick ignores its clickedPosition
     * argument.
     */
    final int position;
    final MessageListAdapter2 adapter;
    final MessageEntry item;

    DeleteItemLongClickListener(MessageListAdapter2 adapter, MessageEntry item, int index) {
        this.adapter = adapter;
        this.item = item;
        this.position = index;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View convertView, int clickedPosition, long l) {
        JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(adapter.activity, adapter.activity.getString(R.string.my_message_item_delete_message), adapter.activity.getString(R.string.cancel), adapter.activity.getString(R.string.delete));
        String testStr = "new_" + item.msgId;
        JDMtaUtils.onClickWithPageId(adapter.activity.getBaseContext(), "MessageCenter_Delete", adapter.activity.getClass().getName(), testStr, "MessageCenter_MessageMerge");
        jdDialog.setCancelable(true);
        // The dialog is shown only when MessageCenterShowActivity.login is nonzero, but the press
        // is still logged, the buttons still wired and the long press still consumed.
        if (MessageCenterShowActivity.login != 0) {
            jdDialog.show();
        }
        jdDialog.setOnRightButtonClickListener(new DeleteConfirmListener(this, jdDialog));
        jdDialog.setOnLeftButtonClickListener(new DeleteCancelListener(this, jdDialog));
        return true;
    }
}
