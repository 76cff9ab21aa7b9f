/*
 * Listens for clicks on the left, no, button of CleanHandler's confirmation dialog, and only
 * dismisses that dialog, so no cleanup starts.
 */
package com.weltetia.app.mall.safemode;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class CleanDismissListener implements View.OnClickListener {
    final CleanHandler cleanHandler;
    final JDDialog dialog;

    CleanDismissListener(CleanHandler cleanHandler, JDDialog dialog) {
        this.cleanHandler = cleanHandler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
