/*
 * Title-bar callbacks for the country selection screen; only the left button acts, closing the
 * screen, while the right button and title taps do nothing.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.ui.TravelTitle;

final class FlightSelectCountryTitleListener implements TravelTitle.TitleClickListener {
    final FlightSelectCountryActivity countryActivity;

    FlightSelectCountryTitleListener(FlightSelectCountryActivity flightSelectCountryActivity) {
        this.countryActivity = flightSelectCountryActivity;
    }

    @Override // com.weltetia.common.jdtravel.ui.TravelTitle.TitleClickListener
    public final void onLeftClicked() {
        // No result is set before finishing, so the caller gets the activity's current result,
        // RESULT_CANCELED unless one was set earlier.
        this.countryActivity.finish();
    }

    @Override // com.weltetia.common.jdtravel.ui.TravelTitle.TitleClickListener
    public final void onRightClicked() {
    }

    @Override // com.weltetia.common.jdtravel.ui.TravelTitle.TitleClickListener
    public final void onTitleTapped() {
    }
}
