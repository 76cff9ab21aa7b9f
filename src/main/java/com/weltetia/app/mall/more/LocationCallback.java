/*
 * Handles the result of a location request. On success it shows the province on the "diliweizhi"
 * item, copies the province, city and district ids and names into LocManager's static fields, and
 * saves the province through the activity. It then clears two per-mode preference keys, stores
 * locProvinceName and posts the success dialog. On failure it stops location updates, posts hiding
 * of the progress view and posts the error dialog.
 */
package com.weltetia.app.mall.more;

import android.content.SharedPreferences;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.lbs.LocationInfo;
import com.weltetia.corelib.utils.Log;

final class LocationCallback implements LocManager.LocationListener {
    final MoreSettingActivity activity;
    final View view;

    LocationCallback(MoreSettingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onFinish(LocationInfo location, String error2) {
        if (Log.D) {
            Log.d("MoreSettingActivity", " -->> onFinish 1 ");
        }
        if (location != null) {

            if (Log.D) {
                Log.d("MoreSettingActivity", " -->> location  success ");
            }
            MoreSettingActivity.postItemContent(activity, location.getProvinceName(), "diliweizhi");
            // Success text followed by the province, then the city and the district, each on its
            // own line.
            String locationMsg = activity.getString(R.string.current_location_success) + location.getProvinceName() + "\n"
                    + location.getCityName() + "\n" + location.getDistrictName();
            LocManager.isLocateSuccess = true;
            // The ids arrive as strings; parseInt needs numeric text, and a non-numeric id throws
            // before the later fields and preferences are written.
            LocManager.provinceId = Integer.parseInt(location.getProvinceId());
            LocManager.provinceName = location.getProvinceName();
            LocManager.cityId = Integer.parseInt(location.getCityId());
            LocManager.cityName = location.getCityName();
            LocManager.districtId = Integer.parseInt(location.getDistrictId());
            LocManager.districtName = location.getDistrictName();
            MoreSettingActivity.saveProvinceId(activity, location.getProvinceId());
            MoreSettingActivity.saveProvinceName(activity, location.getProvinceName());
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.remove("PROVINCE_ID_MODE_1");
            editor.remove("CITY_ID_MODE_1");
            // The removals are committed first; locProvinceName follows in a second commit on the
            // same editor.
            editor.commit();
            editor.putString("locProvinceName", location.getProvinceName()).commit();
            activity.post(new LocationSuccessRunnable(this, locationMsg));

        } else {
            if (Log.D) {
                Log.d("MoreSettingActivity", " -->> location fail");
            }
            LocManager.getInstance().removeUpdateLocation();
            // Hiding the progress goes through handler.post and the dialog through activity.post;
            // both run later, after updates were stopped.
            activity.handler.post(new LocationDismissRunnable(this));
            activity.post(new LocationFailMessageRunnable(this, error2));
        }
    }
}
