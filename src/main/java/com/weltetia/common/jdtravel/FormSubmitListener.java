/*
 * Confirm action for a dialog that leaves the order form. It saves the contact details to
 * FlightPrefs, clears the shared order state in FlightDetailData2, then finishes the activity and
 * closes the dialog.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.util.CalendarUtil;
import com.weltetia.common.jdtravel.util.FlightPrefs;
import com.weltetia.common.ui.JDDialog;

final class FormSubmitListener implements View.OnClickListener {
    final IntFlightDetailActivity activity;
    final JDDialog jdDialog;

    FormSubmitListener(IntFlightDetailActivity activity, JDDialog jdDialog) {
        this.activity = activity;
        this.jdDialog = jdDialog;
    }

    @Override
    public final void onClick(View view) {
        FlightPrefs.saveString(this.activity, "name", CalendarUtil.getInputText(this.activity.nameEditText));
        // A flag of "true" means the value was typed, so it is read from the field. Otherwise the
        // stored value is saved.
        if ("true".equals(this.activity.mobileTypeFlag)) {
            FlightPrefs.saveString(this.activity, "mobile", CalendarUtil.getInputText(this.activity.phoneEditText));
        } else {
            FlightPrefs.saveString(this.activity, "mobile", this.activity.mobile);
        }
        if ("true".equals(this.activity.emailTypeFlag)) {
            FlightPrefs.saveString(this.activity, "email", CalendarUtil.getInputText(this.activity.emailEditText));
        } else {
            FlightPrefs.saveString(this.activity, "email", this.activity.email);
        }
        // The flags are saved alongside the values so the next visit knows where each value came
        // from.
        FlightPrefs.saveString(this.activity, "isMobileType", this.activity.mobileTypeFlag);
        FlightPrefs.saveString(this.activity, "isEmailType", this.activity.emailTypeFlag);

        // Reset before finishing so the next detail screen starts with no coupons, passengers or
        // selected items and reloads its data.
        FlightDetailData2.resetCouponSelection();

        FlightDetailData2.clearPassengers();
        FlightDetailData2.clearSelectedItems();
        FlightDetailData2.setDataLoaded(false);
        this.activity.finish();
        this.jdDialog.dismiss();
    }
}
