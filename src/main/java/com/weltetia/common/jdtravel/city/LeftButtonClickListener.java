package com.weltetia.common.jdtravel.city;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/**
 * "我知道了" on the international time notice: the notice shows only the first time.
 */
final class LeftButtonClickListener implements View.OnClickListener {
    final FlightCityActivity activity;
    final JDDialog dialog;

    LeftButtonClickListener(FlightCityActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.activity.putBooleanToPreference("flight_city_international_first", false);
        this.dialog.dismiss();
    }
}
