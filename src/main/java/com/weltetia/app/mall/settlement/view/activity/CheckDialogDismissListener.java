/*
 * Dismiss listener that reacts to a dialog closing by calling dismiss on the JDCheckDialog it
 * holds; the stored activity reference is unused in this method.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

import com.weltetia.common.ui.JDCheckDialog;

class CheckDialogDismissListener implements DialogInterface.OnDismissListener {
    final NewFillOrderActivity fillOrderActivity;
    final JDCheckDialog checkDialog;

    CheckDialogDismissListener(NewFillOrderActivity activity, JDCheckDialog dialog) {
        this.fillOrderActivity = activity;
        this.checkDialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.checkDialog.dismiss();
    }

}
