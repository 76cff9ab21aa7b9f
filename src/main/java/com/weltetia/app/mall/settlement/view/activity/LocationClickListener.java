/*
 * On a tap, asks the location picker to look up the address at the map's current centre coordinate
 * and hides the blank page view.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class LocationClickListener implements View.OnClickListener {
	final LocationPickerActivity activity;

	LocationClickListener(LocationPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.requestAddress(activity.centerLatLng);

		activity.setViewVisibility(activity.blankPageView, View.GONE);
	}
}
