/*
 * Closes the international-city hint dialog and stores false under
 * "flight_city_international_first", clearing that preference flag once the user taps the button.
 */
package com.weltetia.common.jdtravel.citylist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class InternationalHintDismissListener implements View.OnClickListener {
    final CityActivity activity;
    final JDDialog dialog;

    InternationalHintDismissListener(CityActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.putBooleanToPreference("flight_city_international_first", false);
    }
}
