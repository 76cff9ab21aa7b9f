package com.weltetia.app.mall.o2o.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * While the map moves the tooltip is hidden; where it stops becomes the point to save, and its
 * address is looked up.
 */
class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
	final RecieverAddressLocationActivity activity;

	MapStatusListener(RecieverAddressLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
		activity.toastPopup.dismiss();
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		activity.targetLatLng = status.target;
		activity.reverseGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(status.target));
	}
}
