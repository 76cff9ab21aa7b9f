package com.weltetia.app.mall.o2o.map;

import android.view.View;

/**
 * The locate button: the map goes back to the user's address.
 */
class SaveClickListener implements View.OnClickListener {
	final RecieverAddressLocationActivity activity;

	SaveClickListener(RecieverAddressLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.locateUserAddress();
	}
}
