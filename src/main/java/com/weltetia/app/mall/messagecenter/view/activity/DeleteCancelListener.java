/*
 * Handles the cancel button of MessageCenterFirstBox's delete dialog. onClick only closes the
 * dialog and sends no request, so the item stays in the list.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

import com.weltetia.app.mall.messagecenter.model.MessageBoxItem;
import com.weltetia.common.ui.JDDialog;

/**
 * The delete dialog's cancel button: the box stays.
 */
final class DeleteCancelListener implements View.OnClickListener {
    final MessageCenterFirstBox.ItemLongClickListener listener;
    final MessageBoxItem message;
    final JDDialog dialog;

    DeleteCancelListener(MessageCenterFirstBox.ItemLongClickListener listener, MessageBoxItem message, JDDialog dialog) {
        this.listener = listener;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
