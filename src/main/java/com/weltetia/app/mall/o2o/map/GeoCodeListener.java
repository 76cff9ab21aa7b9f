package com.weltetia.app.mall.o2o.map;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Forward results centre the map on the found point; reverse results show the address of the map
 * centre in the tooltip. A result without a location or address changes nothing.
 */
class GeoCodeListener implements OnGetGeoCoderResultListener {
	final RecieverAddressLocationActivity activity;

	GeoCodeListener(RecieverAddressLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result != null && result.getLocation() != null) {
			activity.moveToGeoCodeResult(result);
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result != null && result.getAddress() != null) {
			activity.targetLatLng = result.getLocation();
			activity.showToolTip(result.getAddress());
		}
	}
}
