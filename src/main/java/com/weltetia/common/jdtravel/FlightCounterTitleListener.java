/*
 * Title bar handler for FlightCounterActivity: the left button finishes the activity, while
 * right-button clicks and title taps do nothing.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.ui.TravelTitle;

final class FlightCounterTitleListener implements TravelTitle.TitleClickListener {
	final FlightCounterActivity activity;

	FlightCounterTitleListener(FlightCounterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLeftClicked() {
		activity.finish();
	}

	@Override
	public final void onRightClicked() {

	}

	@Override
	public final void onTitleTapped() {

	}
}
