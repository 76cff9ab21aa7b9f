package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.common.utils.view.HorizontalMoreRecyclerView;

/**
 * A pull past the list's end opens the floor's more page, as a tap on its footer does.
 */
class PresaleBookingMoreListener implements HorizontalMoreRecyclerView.OnLoadMoreListener {
	final BabelHorizontalPresaleBookingView bookingView;

	PresaleBookingMoreListener(BabelHorizontalPresaleBookingView bookingView) {
		this.bookingView = bookingView;
	}

	@Override
	public void onTriggered() {
		bookingView.onMoreClicked();
	}
}
