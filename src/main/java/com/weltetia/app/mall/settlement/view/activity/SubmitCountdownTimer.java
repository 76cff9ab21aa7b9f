/*
 * Countdown timer that locks the submit button while it runs. Each tick sets the label to the
 * submit text plus a seconds suffix and disables the button. onFinish restores the plain label and
 * enables the button again. The type argument is passed unchanged to MyCountdownTimer.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.FormHelper;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class SubmitCountdownTimer extends MyCountdownTimer {
    final Button submitButton;
    final NewFillOrderActivity activity;

    SubmitCountdownTimer(final NewFillOrderActivity activity, final long millisInFuture, final long countDownInterval, final int type, final Button button) {
        super(millisInFuture, countDownInterval, type);
        this.activity = activity;
        this.submitButton = button;
    }

    @Override
    public void onFinish(int i) {
        // The finish label is the same submit string that each tick uses as the prefix.
        String string = this.activity.getString(R.string.fill_order_submit);
        FormHelper.setViewText(this.activity, this.submitButton, string);
        FormHelper.setViewEnabled(this.activity, this.submitButton, true);
    }

    @Override
    public void onTick(long millisUntilFinished, int i) {
        // Keep the submit button disabled and show the remaining seconds
        int seconds = millisUntilFinished > 0 ? (int) (millisUntilFinished / 1000) : 0;
        if (seconds >= 0) {
            String string = this.activity.getString(R.string.fill_order_submit);
            // The seconds are passed as a string argument to the countdown format resource, and
            // the result is appended to the submit label, so the button both counts down and names
            // its action.
            FormHelper.setViewText(this.activity, this.submitButton, string + this.activity.getString(R.string.fill_order_price_change_sumitorder_down_date, new Object[]{"" + seconds}));
            FormHelper.setViewEnabled(this.activity, this.submitButton, false);
        }
    }
}
