/*
 * Click handler that calls cancel on the JDDialog given at construction, so any view wired to it
 * closes that dialog when clicked.
 */
package com.weltetia.app.mall.utils;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class CancelDialogClickListener implements android.view.View.OnClickListener {

    final CommonUtil util;
    final JDDialog   dialog;

    CancelDialogClickListener(CommonUtil util, JDDialog dialog) {
        this.util = util;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
