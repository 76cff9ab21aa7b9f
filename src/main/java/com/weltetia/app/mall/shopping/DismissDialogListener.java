/*
 * Click handler that dismisses the dialog it was built with and sends no cart request.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DismissDialogListener implements View.OnClickListener {
    final CartSkuItemView owner;
    final JDDialog dialog;

    DismissDialogListener(CartSkuItemView owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
