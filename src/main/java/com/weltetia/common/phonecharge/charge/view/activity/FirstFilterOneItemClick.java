/*
 * Closes the dialog, then submits through ChargePresenter.submitOrder with a null password, -1,
 * false and true, matching FirstFilterDeliveryClick.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.app.Dialog;
import android.view.View;
import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter;

/**
 * The similar-number dialog's keep button: the number is charged as typed.
 */
final class FirstFilterOneItemClick implements View.OnClickListener {
    final ChargeActivity activity;
    final Dialog dialog;

    FirstFilterOneItemClick(ChargeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * ChargeActivity must return a ChargePresenter from getPresenter(), or the cast throws.
     */
    public void onClick(View view) {
        dialog.dismiss();
        ((ChargePresenter) activity.getPresenter()).submitOrder(activity, null, -1, false, true);
    }
}
