/*
 * Submits the pay-password dialog's text through ChargePresenter with 1, false and true; this
 * listener does not dismiss the dialog itself.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.view.View;
import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter;

/**
 * 确定 in the pay-password dialog: the order goes with the password typed.
 */
final class GrayAreaTouchListener implements View.OnClickListener {
    final ChargeActivity activity;
    final boolean needOpen;

    GrayAreaTouchListener(ChargeActivity activity, boolean needOpen) {
        this.activity = activity;
        this.needOpen = needOpen;
    }

    /**
     * The text is read at tap time, so it is whatever the field holds then.
     */
    public void onClick(View view) {
        ((ChargePresenter) activity.getPresenter()).submitOrder(activity, activity.passwordEdit.getText().toString(), 1, false, true);
    }
}
