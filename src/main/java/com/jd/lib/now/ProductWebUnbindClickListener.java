/*
 * Ok handler for the unbind dialog: it starts UnbindDeviceTask on a new thread, passing itself so
 * the task can read sn and the activity, and dismisses the dialog right away without waiting for
 * the result.
 */
package com.jd.lib.now;

import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class ProductWebUnbindClickListener implements View.OnClickListener {
    final ProductWebActivity activity;
    final String sn;

    final TipDialog2 dialog;

    ProductWebUnbindClickListener(ProductWebActivity productWebActivity, String sn, TipDialog2 dialog) {
        this.activity = productWebActivity;
        this.sn = sn;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new UnbindDeviceTask(this)).start();
        dialog.dismiss();
    }
}
