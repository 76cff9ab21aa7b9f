/*
 * Applies the result of a password submission on the activity's thread. The flight_search_is_int
 * preference decides which flight data holder gets the flag: FlightDetailData2 when true,
 * FlightDetailData otherwise. On success the flag is set and the dialog closes. On failure the
 * flag is cleared, the password field is emptied and the message is shown in red, and the dialog
 * stays open for another try.
 */
package com.weltetia.common.jdtravel.ui;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;

final class HandleResultRunnable implements Runnable {
    
    final SecurityPaymentDialog.ResultCallback resultCallback;
    final boolean success;
    final String message;
    
    HandleResultRunnable(SecurityPaymentDialog.ResultCallback callback, boolean success, String message) {
        resultCallback = callback;
        this.success = success;
        this.message = message;
    }
    
    @Override
    public final void run() {
        boolean is_int = resultCallback.dialog.mActivity
                .getBooleanFromPreference("flight_search_is_int");
        if (success) {
            if (is_int) {
                FlightDetailData2.setCouponEnabled(true);
            } else {
                FlightDetailData.setFormValid(true);
            }
            resultCallback.dialog.dismiss();
        } else {
            if (is_int) {
                FlightDetailData2.setCouponEnabled(false);
            } else {
                FlightDetailData.setFormValid(false);
            }
            if (resultCallback.dialog.passwordEdit != null) {
                resultCallback.dialog.passwordEdit.setText("");
            }
            // A null or empty message leaves the content view's current text and colour unchanged.
            if (!TextUtils.isEmpty(message)) {
                resultCallback.dialog.contentView.setText(message);
                resultCallback.dialog.contentView
                        .setTextColor(resultCallback.dialog.mActivity
                                .getResources().getColor(R.color.c_FF1111));
            }
        }
    }
    
}
