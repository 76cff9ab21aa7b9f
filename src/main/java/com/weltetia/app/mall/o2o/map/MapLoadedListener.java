package com.weltetia.app.mall.o2o.map;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;

/**
 * Once the map is loaded it is shown and moved to the user's address.
 */
class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
	final RecieverAddressLocationActivity activity;

	MapLoadedListener(RecieverAddressLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		activity.markMapLoaded(true);
		activity.mapView.setVisibility(View.VISIBLE);
		activity.locateUserAddress();
	}
}
