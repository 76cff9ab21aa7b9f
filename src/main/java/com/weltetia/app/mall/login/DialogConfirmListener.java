/*
 * Handles the confirm button of the two-button dialog. It reports NewLogin_WindowConfirm with the
 * task's reportType, then acts on the task's type string, and it dismisses the dialog in every
 * branch; unknown types only dismiss.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.ui.JDDialog;

/**
 * Handles the dialog confirm button click.
 */
class DialogConfirmListener implements View.OnClickListener {
    final ShowTwoButtonDialogTask parent;
    final JDDialog dialog;

    DialogConfirmListener(ShowTwoButtonDialogTask parent, JDDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.activity.reportMtaWithIndex("NewLogin_WindowConfirm", parent.reportType);
        if ("toRegist".equals(parent.type)) {
            Intent intent = new Intent(parent.activity.activity, RegisterActivity.class);
            // Forwards the caller's navigation flag (default 0) and resend flag (default -1), so
            // the registration screen starts with the same values the login screen received.
            intent.putExtra("com.360buy:navigationDisplayFlag",
                    parent.activity.activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
            intent.putExtra("com.360buy:loginResendFlag",
                    parent.activity.activity.getIntent().getIntExtra("com.360buy:loginResendFlag", -1));
            parent.activity.activity.startActivityInFrame(intent);
            dialog.dismiss();
        } else if ("weixin".equals(parent.type)) {
            CommonUtil.toBrowser(Uri.parse("http://weixin.qq.com/"));
            dialog.dismiss();
        } else if ("force_upgrade_jd_app".equals(parent.type)) {
            // An empty or null url skips the browser, but the dialog still closes.
            if (!TextUtils.isEmpty(parent.url)) {
                CommonUtil.toBrowser(Uri.parse(parent.url));
            }
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
