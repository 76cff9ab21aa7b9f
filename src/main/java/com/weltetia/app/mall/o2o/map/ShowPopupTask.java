/*
 * Waits for a loaded map view; the bubble is centred on it and lifted by tipHeight pixels, e.g. 80
 * puts it 80 above centre.
 */
package com.weltetia.app.mall.o2o.map;

import android.view.Gravity;

/**
 * Shows the tooltip bubble above the map centre again.
 */
class ShowPopupTask implements Runnable {
	final RecieverAddressLocationActivity activity;

	ShowPopupTask(RecieverAddressLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.mapLoaded && activity.mapView != null) {
			activity.toastPopup.showAtLocation(activity.mapView, Gravity.CENTER, 0, -activity.tipHeight);
		}
	}
}
