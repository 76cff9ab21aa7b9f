/*
 * Listens for clicks on the right, yes, button of CleanHandler's dialog. It closes the dialog
 * first, then calls startCleaning, which disables the controls and starts the background cleaning
 * thread.
 */
package com.weltetia.app.mall.safemode;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class CleanFixListener implements View.OnClickListener {
    final CleanHandler cleanHandler;
    final JDDialog dialog;

    CleanFixListener(CleanHandler cleanHandler, JDDialog dialog) {
        this.cleanHandler = cleanHandler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        cleanHandler.startCleaning();
    }
}
