/*
 * Closes the dialog, then submits through ChargePresenter.submitOrder with a null password, -1,
 * false and true, the same call FirstFilterOneItemClick makes.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.app.Dialog;
import android.view.View;
import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter;

/**
 * 确定 in the unknown-number dialog: the number is charged as typed.
 */
final class FirstFilterDeliveryClick implements View.OnClickListener {
    final ChargeActivity activity;
    final Dialog dialog;

    FirstFilterDeliveryClick(ChargeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismissal comes first, so the dialog is already gone when submitOrder runs.
     */
    public void onClick(View view) {
        dialog.dismiss();
        ((ChargePresenter) activity.getPresenter()).submitOrder(activity, null, -1, false, true);
    }
}
