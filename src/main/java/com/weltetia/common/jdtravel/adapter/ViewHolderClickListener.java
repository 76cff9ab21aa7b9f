/*
 * Turns a tap on a passenger row into a click on that row's checkbox, storing the row's holder in
 * the adapter first; the view must carry a PassengerViewHolder tag.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;

final class ViewHolderClickListener implements View.OnClickListener {

	final PassengerAdapter passengerAdapter;

	ViewHolderClickListener(PassengerAdapter PassengerAdapter) {
		passengerAdapter = PassengerAdapter;
	}

	@Override
	public final void onClick(View view) {
		passengerAdapter.holder = (PassengerAdapter.PassengerViewHolder) view.getTag();
		passengerAdapter.holder.checkBox.performClick();
	}
}
