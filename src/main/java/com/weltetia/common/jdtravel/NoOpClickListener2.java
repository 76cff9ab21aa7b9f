/*
 * Click listener for FlightUseCouponListActivity whose onClick does nothing, so a view given it
 * reacts to clicks with no effect.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {
    final FlightUseCouponListActivity couponActivity;

    NoOpClickListener2(FlightUseCouponListActivity flightUseCouponListActivity) {
        this.couponActivity = flightUseCouponListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
