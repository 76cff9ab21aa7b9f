package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.ui.TravelTitle;

/**
 * All three title handlers are empty, so title clicks do nothing through this listener.
 */
final class OrderTitleCallback implements TravelTitle.TitleClickListener {
    final FlightOrderDetailActivity orderActivity;

    OrderTitleCallback(FlightOrderDetailActivity activity) {
        orderActivity = activity;
    }

    @Override
    public final void onRightClicked() {
        // No action needed on right click
    }

    @Override
    public final void onTitleTapped() {
        // No action needed on a tap on the title
    }

    @Override
    public final void onLeftClicked() {
        // No action needed on back click
    }
}
