/*
 * Click handler that closes the given JDDialog by calling cancel on it and does nothing else with
 * the product web activity.
 */
package com.jd.lib.now;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ProductWebDialogDismissListener implements View.OnClickListener {
    final ProductWebActivity activity;

    final JDDialog jdDialog;

    ProductWebDialogDismissListener(ProductWebActivity productWebActivity, JDDialog jDDialog) {
        this.activity = productWebActivity;
        this.jdDialog = jDDialog;
    }

    @Override
    public final void onClick(View v) {
        jdDialog.cancel();
    }
}
