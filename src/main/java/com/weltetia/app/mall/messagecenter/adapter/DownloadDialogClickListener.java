/*
 * Click handler for a dialog button that opens a fixed download page in the browser through the
 * controller's activity and then closes the dialog.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.app.mall.messagecenter.push.MessageJumpHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;

class DownloadDialogClickListener implements View.OnClickListener {

    final MessageListAdapter2 controller;

    final JDDialog dialog;

    DownloadDialogClickListener(MessageListAdapter2 controller, JDDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The controller's activity is cast to BaseActivity, so this throws ClassCastException if
        // the controller holds another activity type.
        MessageJumpHelper.openBrowser((BaseActivity) controller.activity, "https://h5.mall.example/active/download/download.html?channel=partner");
        dialog.dismiss();
    }
}
