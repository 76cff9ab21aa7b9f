/*
 * Receives the result of a location request made from the settings screen. On success it shows the
 * province on the "diliweizhi" item and copies the province, city and district ids and names into
 * LocManager's static fields. It also passes the province to the activity, drops two stored ids,
 * saves the province name in the activity's preferences and posts the location text to the view.
 * On failure it stops location updates, posts removal of the prompt view and posts the failure
 * message.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.lbs.LocationInfo;
import com.weltetia.corelib.utils.Log;

class LocationResultCallback implements LocManager.LocationListener {

    final MoreSettingActivity activity;

    final View view;

    LocationResultCallback(MoreSettingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFinish(LocationInfo location, String message) {
        if (Log.D) {
            Log.d(MoreSettingActivity.class.getSimpleName(), " -->> onFinish 1 ");
        }
        if (location != null) {
            if (Log.D) {
                Log.d(MoreSettingActivity.class.getSimpleName(), " -->> location  success ");
            }

            activity.updateCacheItem(location.getProvinceName(), "diliweizhi");
            // Example: province P, city C and district D give the success string followed by
            // "P\nC\nD", one place name per line.
            String tip = activity.getString(R.string.current_location_success) + location.getProvinceName() + "\n"
                    + location.getCityName() + "\n" + location.getDistrictName();
            LocManager.isLocateSuccess = true;
            // Integer.parseInt throws NumberFormatException if an id is not a decimal integer,
            // which would stop this branch before the preferences are written.
            LocManager.provinceId = Integer.parseInt(location.getProvinceId());
            LocManager.provinceName = location.getProvinceName();
            LocManager.cityId = Integer.parseInt(location.getCityId());
            LocManager.cityName = location.getCityName();
            LocManager.districtId = Integer.parseInt(location.getDistrictId());
            LocManager.districtName = location.getDistrictName();
            activity.setProvinceId(location.getProvinceId());
            activity.setProvinceName(location.getProvinceName());

            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.remove("PROVINCE_ID_MODE_1");
            editor.remove("CITY_ID_MODE_1");
            editor.commit();
            editor.putString("locProvinceName", location.getProvinceName()).commit();    // 定位成功
            activity.post(new ShowLocationRunnable(this, tip));
        } else {
            if (Log.D) {
                Log.d(MoreSettingActivity.class.getSimpleName(), " -->> location fail");
            }
            LocManager.getInstance().removeUpdateLocation();  //移除定位回调
            activity.handler.post(new LocationFailRunnable(this));
            activity.post(new ShowFailMessageRunnable(this, message));
        }
    }
}
