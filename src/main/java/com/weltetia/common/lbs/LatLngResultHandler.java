/*
 * Handles one coordinate map from a LocationProvider on behalf of LocManager. A non-empty map goes
 * to the lat/lng listener first. LocManager.updateLocation then decides the next step: either run
 * a product info query on the new coordinates, or reuse the cached region fields and finish the
 * location callback directly. An empty map means no fix, and falls back to a query with -1.0
 * coordinates.
 */
package com.weltetia.common.lbs;

import com.weltetia.corelib.utils.Log;

import java.util.Map;

class LatLngResultHandler implements LocationProvider.LocationMapListener {

	final LocManager locManager;
	final boolean needProductQuery;

	LatLngResultHandler(LocManager locManager, boolean needProductQuery) {
		this.locManager = locManager;
		this.needProductQuery = needProductQuery;
	}

	@Override
	public void onLocationResult(Map<String, Double> mapResult) {
		if (!mapResult.isEmpty()) {

			if (Log.D) {
				Log.d("LocManager", " queryInfoByLocation -->> map:" + mapResult);
			}

			if (locManager.mLatLngListener != null) {
				locManager.mLatLngListener.onLatLngChanged(mapResult.get("lati"),
						mapResult.get("longi"));
			}

			if (LocManager.updateLocation(mapResult)) {// 判断最新定位同旧定位的
															// 关系
				if (needProductQuery) {
					if (Log.D) {
						Log.d("LocManager", " queryInfoByLocation -->> queryProductInfo");
					}
					locManager.productInfoUtil.queryProductInfo(locManager.mContext, LocManager.lati, LocManager.longi);
				}
			} 
			else {
				if (Log.D) {
					Log.d("LocManager", " queryInfoByLocation -->> 使用旧数据");
				}
				// isCallback makes the finish report happen once. The first path to report sets it
				// and cancels the timeout timer, so LocationTimeoutTask no longer queries.
				if (!locManager.isCallback) {
					locManager.isCallback = true;
					locManager.timeOutTimer.cancel();
					if (locManager.mLocationListener != null) {
						locManager.mLocationListener.onFinish(new LocationInfo("" + LocManager.provinceId, "" + LocManager.cityId,
								"" + LocManager.districtId, LocManager.provinceName, LocManager.cityName, LocManager.districtName), null);
					}
				}
			}
		} else {
			if (needProductQuery) {
				if (Log.D) {
					Log.d("LocManager", " timer.schedule -->> queryProductInfo by ip");
				}
				// Both coordinates are -1.0 when no location arrived; the log ties this case to
				// querying by IP.
				locManager.productInfoUtil.queryProductInfo(locManager.mContext, -1.0, -1.0);
			}
		}
	}

}
