/*
 * Handles a dialog button on the message-code page. For the "back" action it logs a tracking click
 * and exits the page; for every action it then dismisses the dialog.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class InputCodeBackClickListener implements View.OnClickListener {
    final InputMessageCodeActivity activity;
    final String action;
    final JDDialog dialog;

    InputCodeBackClickListener(InputMessageCodeActivity activity, String action, JDDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // action.equals throws if action is null, so the dialog must be built with a non-null tag.
        if (action.equals("back")) {
            JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegVerifyBackWindowCancel", "InputMessageCodeActivity");
            InputMessageCodeActivity.exitPage(activity);
        }
        // Dismiss also runs after exitPage, so the dialog is closed even on the exit path.
        dialog.dismiss();
    }
}
