/*
 * Clears the activity's addressDialogShown2 flag when the bean error dialog is dismissed, letting
 * the next guarded dialog be shown.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

final class JdBeanDialogDismissListener implements DialogInterface.OnDismissListener {
    final /* synthetic */ JdBeanErrorRunnable jdBeanRunnable;

    JdBeanDialogDismissListener(JdBeanErrorRunnable jdBeanRunnable) {
        this.jdBeanRunnable = jdBeanRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.jdBeanRunnable.activity.addressDialogShown2 = false;
    }
}
