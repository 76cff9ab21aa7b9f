/*
 * Click listener that closes the JDDialog passed to its constructor; a tap on a view wired to it
 * dismisses that dialog and changes no other state.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class DialogDismissClickListener implements View.OnClickListener {
    final FlightUseCouponListActivity couponActivity;
    final JDDialog dialog;

    DialogDismissClickListener(FlightUseCouponListActivity flightUseCouponListActivity, JDDialog jDDialog) {
        this.couponActivity = flightUseCouponListActivity;
        this.dialog = jDDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
