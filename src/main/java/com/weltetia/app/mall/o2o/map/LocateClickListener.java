package com.weltetia.app.mall.o2o.map;

import android.view.View;

/**
 * The save button: saves the point the map has stopped on, once there is one.
 */
class LocateClickListener implements View.OnClickListener {
	final RecieverAddressLocationActivity activity;

	LocateClickListener(RecieverAddressLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.targetLatLng != null) {
			activity.saveLocation(activity.targetLatLng);
		}
	}
}
