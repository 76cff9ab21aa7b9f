package com.weltetia.common.phonecharge.charge.view.activity;

import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter;
import com.weltetia.common.widget.PasswordInputView;

/**
 * The short pay password typed in full: the dialog closes and the order goes with it.
 */
final class DeliveryFilterTwoItemSecondClick implements PasswordInputView.PasswordCompleteListener {
    final ChargeActivity activity;

    DeliveryFilterTwoItemSecondClick(ChargeActivity activity) {
        this.activity = activity;
    }

    public void onComplete(String password) {
        if (activity.shortPasswordDialog != null) {
            activity.shortPasswordDialog.dismiss();
        }
        ((ChargePresenter) activity.getPresenter()).submitOrder(activity, password, 2, true, true);
    }
}
