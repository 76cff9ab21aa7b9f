/*
 * Routes a click on the presale booking floor's more control to the view's onMoreClicked.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

class PresaleBookingClickListener implements View.OnClickListener {
	final BabelHorizontalPresaleBookingView bookingView;

	PresaleBookingClickListener(BabelHorizontalPresaleBookingView bookingView) {
		this.bookingView = bookingView;
	}
	@Override
	public void onClick(View view) {
		bookingView.onMoreClicked();
	}
}
