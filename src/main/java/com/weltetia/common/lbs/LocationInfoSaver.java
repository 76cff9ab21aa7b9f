/*
 * LocationListener used by the periodic thread. On a non-null result it marks location as
 * successful and copies the province, city and district ids and names into LocManager's static
 * fields. A null result leaves them unchanged.
 */
package com.weltetia.common.lbs;

import com.weltetia.corelib.utils.Log;

class LocationInfoSaver implements LocManager.LocationListener {

		final PeriodicLocationThread owner;

		LocationInfoSaver(PeriodicLocationThread thread){
			this.owner = thread;
		}
		@Override
		public void onFinish(
				LocationInfo locationInfo, String msg) {

			if(Log.D) {
				Log.d("LocManager", " -->>onFinish  ");
			  }

			if (locationInfo != null) {
				LocManager.isLocateSuccess = true;
				// Ids arrive as strings. A non-numeric id throws NumberFormatException after
				// isLocateSuccess and any earlier fields are already set.
				LocManager.provinceId = Integer.parseInt(locationInfo.getProvinceId());
				LocManager.provinceName = locationInfo.getProvinceName();
				LocManager.cityId = Integer.valueOf(locationInfo.getCityId());
				LocManager.cityName = locationInfo.getCityName();
				LocManager.districtId = Integer.valueOf(locationInfo.getDistrictId());
				LocManager.districtName = locationInfo.getDistrictName();
			}
			
		}
	}
