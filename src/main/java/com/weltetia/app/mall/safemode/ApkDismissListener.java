/*
 * Listens for clicks on the left button of the dialog that ApkHandler.handleFix shows, and only
 * dismisses that dialog.
 */
package com.weltetia.app.mall.safemode;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class ApkDismissListener implements View.OnClickListener {
    final ApkHandler apkHandler;
    final JDDialog dialog;

    ApkDismissListener(ApkHandler apkHandler, JDDialog dialog) {
        this.apkHandler = apkHandler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
