package com.weltetia.app.mall.o2o.map;

/**
 * Takes the first-use hint off the map.
 */
class HideHintTask implements Runnable {
	final RecieverAddressLocationActivity activity;

	HideHintTask(RecieverAddressLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.hintPopup != null) {
			activity.hintPopup.dismiss();
		}
	}
}
