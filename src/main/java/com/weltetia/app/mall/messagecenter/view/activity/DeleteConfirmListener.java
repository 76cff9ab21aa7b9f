/*
 * Handles the confirm button of the delete dialog. It closes the dialog and hands the chosen item
 * and its list position to the box's deleteMessage.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageBoxItem;
import com.weltetia.common.ui.JDDialog;

/**
 * The delete dialog's confirm button: the box is deleted on the server.
 */
final class DeleteConfirmListener implements View.OnClickListener {
    final MessageCenterFirstBox.ItemLongClickListener listener;
    final MessageBoxItem message;
    final int position;
    final JDDialog dialog;

    DeleteConfirmListener(MessageCenterFirstBox.ItemLongClickListener listener, MessageBoxItem message, int position, JDDialog dialog) {
        this.listener = listener;
        this.message = message;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first, so it also goes away when message is null and nothing is
        // deleted.
        dialog.dismiss();
        if (message != null) {
            listener.box.deleteMessage(message, position);
        }
    }
}
