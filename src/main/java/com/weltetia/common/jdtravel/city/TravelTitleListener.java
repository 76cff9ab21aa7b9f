/*
 * Lets the city page's title bar close the page: the left button finishes the activity, while the
 * right button and a tap on the title do nothing.
 */
package com.weltetia.common.jdtravel.city;

import com.weltetia.common.jdtravel.ui.TravelTitle;

/**
 * The city page's title: back closes it.
 */
final class TravelTitleListener implements TravelTitle.TitleClickListener {
    final FlightCityActivity activity;

    TravelTitleListener(FlightCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClicked() {
        this.activity.finish();
    }

    @Override
    public final void onRightClicked() {
    }

    @Override
    public final void onTitleTapped() {
    }
}
