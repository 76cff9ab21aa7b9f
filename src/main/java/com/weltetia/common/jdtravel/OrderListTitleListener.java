/*
 * Handles the title bar of the order list page: the right action closes the page, and title taps
 * and the left action do nothing.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.ui.TravelTitle;

final class OrderListTitleListener implements TravelTitle.TitleClickListener {
    final FlightOrderListActivity activity;

    OrderListTitleListener(FlightOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClicked() {
        this.activity.finish();
    }

    @Override
    public final void onTitleTapped() {
    }

    @Override
    public final void onLeftClicked() {
    }
}
