/*
 * Title-bar listener for the add-boarder screen: the right button finishes the activity, while
 * taps on the title and on the left button do nothing.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.ui.TravelTitle;

final class AddBoarderTitleCallback implements TravelTitle.TitleClickListener {
    final FlightAddBoarderActivity activity;
    AddBoarderTitleCallback(FlightAddBoarderActivity flightAddBoarderActivity) {
        activity = flightAddBoarderActivity;
    }

    @Override
    public final void onRightClicked() {
        activity.finish();
    }

    @Override
    public final void onTitleTapped() {

    }

    @Override
    public final void onLeftClicked() {

    }
}
