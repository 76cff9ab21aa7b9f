/*
 * Cancel handler for the unbind confirmation dialog built in ProductWebActionClickListener: it
 * only dismisses the dialog, so no unbind request is sent.
 */
package com.jd.lib.now;

import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class ProductWebCancelClickListener implements View.OnClickListener {
    final ProductWebActivity activity;

    final TipDialog2 dialog;

    ProductWebCancelClickListener(ProductWebActivity productWebActivity, TipDialog2 tipDialog2) {
        this.activity = productWebActivity;
        this.dialog = tipDialog2;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
