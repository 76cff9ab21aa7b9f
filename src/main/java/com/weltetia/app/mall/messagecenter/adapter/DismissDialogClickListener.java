/*
 * Click handler for a dialog button: onClick only dismisses the dialog passed at construction, so
 * the dialog closes and no other action is taken.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class DismissDialogClickListener implements View.OnClickListener {

    final MessageListAdapter2 controller;

    final JDDialog dialog;

    DismissDialogClickListener(MessageListAdapter2 controller, JDDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
