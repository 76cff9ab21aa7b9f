/*
 * Listener that LocationThread passes into each queryInfoByLocation call. On a non-null result it
 * marks the location as found and copies the region ids and names into LocManager's static fields,
 * where LocationMapCallback later reads them when it reuses old data.
 */
package com.weltetia.common.lbs;

import com.weltetia.corelib.utils.Log;

final class LocationResultHandler implements LocManager.LocationListener {

    final LocationThread locationThread;

    LocationResultHandler(LocationThread thread) {
        this.locationThread = thread;
    }

    @Override // com.weltetia.common.lbs.LocManager.LocationListener
    public final void onFinish(LocationInfo productInfoUtil, String msg) {
        if (Log.D) {
            Log.d("LocManager", " -->>onFinish  ");
        }
        // A null result leaves every previously stored value untouched.
        if (productInfoUtil != null) {
            LocManager.isLocateSuccess = true;
            // The ids arrive as strings; parseInt and valueOf throw NumberFormatException on
            // non-numeric text.
            LocManager.provinceId = Integer.parseInt(productInfoUtil.getProvinceId());
            LocManager.provinceName = productInfoUtil.getProvinceName();
            LocManager.cityId = Integer.valueOf(productInfoUtil.getCityId());
            LocManager.cityName = productInfoUtil.getCityName();
            LocManager.districtId = Integer.valueOf(productInfoUtil.getDistrictId());
            LocManager.districtName = productInfoUtil.getDistrictName();
        }
    }
}
