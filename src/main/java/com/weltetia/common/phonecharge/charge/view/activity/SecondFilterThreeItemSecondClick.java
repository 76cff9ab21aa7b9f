/*
 * Dismisses the dialog, then calls the callback's onCancel with the type given at construction, so
 * the caller learns which input was cancelled.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.view.View;
import com.weltetia.common.phonecharge.charge.presenter.CustomInputCallback;
import com.weltetia.common.ui.JDDialog;

/**
 * 取消 in the custom amount dialog: closes it and tells the caller.
 */
final class SecondFilterThreeItemSecondClick implements View.OnClickListener {
    final ChargeActivity activity;
    final JDDialog dialog;
    final CustomInputCallback callback;
    /**
     * Passed back unchanged to onCancel.
     */
    final int type;

    SecondFilterThreeItemSecondClick(ChargeActivity activity, JDDialog dialog, CustomInputCallback callback, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
        this.type = type;
    }

    public void onClick(View view) {
        // The dialog is closed before the callback runs, so the caller reacts with it already
        // gone.
        dialog.dismiss();
        callback.onCancel(type);
    }
}
