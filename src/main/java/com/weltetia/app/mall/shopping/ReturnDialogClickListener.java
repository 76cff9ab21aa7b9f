/*
 * Handles the return click of a dialog: it records a click statistic for the return action and
 * then dismisses the dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ReturnDialogClickListener implements View.OnClickListener {
    final JDDialog dialog;
    final JDShoppingCartFragment fragment;

    ReturnDialogClickListener(JDShoppingCartFragment jDShoppingCartFragment, JDDialog dialog) {
        this.fragment = jDShoppingCartFragment;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        CartHelper.sendClickData(this.fragment.thisActivity, "ShopcartPopup_Return", "", this.fragment, "");
        this.dialog.dismiss();
    }
}
