package com.weltetia.app.mall.messagecenter.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowActivity;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterShowSubActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Long-press handler shared by all rows. The row index comes from the view's tag, so every view
 * this listener is set on must carry an Integer tag holding its list position.
 */
class LongClickDeleteListener implements View.OnLongClickListener {
    final MessageListAdapter2 adapter;

    LongClickDeleteListener(MessageListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (Integer) v.getTag();
        // A position past the end of the current list is ignored, but the press is still consumed.
        if (position < adapter.messages.size()) {
            MessageEntry item = adapter.messages.get(position);
            JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(adapter.activity, adapter.activity.getString(R.string.my_message_item_delete_message), adapter.activity.getString(R.string.cancel), adapter.activity.getString(R.string.delete));
            String testStr = "new_" + item.msgId;
            JDMtaUtils.onClickWithPageId(adapter.activity.getBaseContext(), "MessageCenter_Delete", adapter.activity.getClass().getName(), testStr, "MessageCenter_MessageMerge");
            jdDialog.setCancelable(true);
            jdDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    adapter.checkable = false;
                }
            });
            // checkable keeps a second dialog from opening on top of the first. It is set when a
            // dialog is shown and cleared by either button or by cancelling the dialog, so another
            // long press in between shows nothing.
            if (!adapter.checkable) {
                boolean canShow = false;
                // With userPin "101", the login flag of MessageCenterShowSubActivity decides
                // whether to show the dialog. Any other userPin uses the flag of
                // MessageCenterShowActivity.
                if ("101".equals(adapter.userPin)) {
                    if (MessageCenterShowSubActivity.login != 0) {
                        canShow = true;
                    }
                } else if (MessageCenterShowActivity.login != 0) {
                    canShow = true;
                }
                if (canShow) {
                    jdDialog.show();
                    adapter.checkable = true;
                }
            }
            // The confirm listener keeps the entry at this index and finds its row again on tap.
            // The cancel listener keeps the entry for logging.
            jdDialog.setOnRightButtonClickListener(new IndexedDeleteConfirmListener(this, position, jdDialog));
            jdDialog.setOnLeftButtonClickListener(new IndexedDeleteCancelListener(this, item, jdDialog));
        }
        return true;
    }
}
