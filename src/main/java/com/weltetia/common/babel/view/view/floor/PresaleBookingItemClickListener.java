/*
 * Routes an item click from the recycler to onMoreClicked, so items act the same as the more
 * control in PresaleBookingClickListener.
 */
package com.weltetia.common.babel.view.view.floor;

import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;

class PresaleBookingItemClickListener implements MallFloor_PanicRecyclerView.OnItemClickLitener {
	final BabelHorizontalPresaleBookingView bookingView;

	PresaleBookingItemClickListener(BabelHorizontalPresaleBookingView bookingView) {
		this.bookingView = bookingView;
	}

	@Override
	public void onItemClick() {
		bookingView.onMoreClicked();
	}
}
