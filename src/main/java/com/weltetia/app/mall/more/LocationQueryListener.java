/*
 * Handles one location result in two steps. Directly in onFinish it stores the province id and
 * name and writes the name to preferences, or stops location updates on failure. Then, through the
 * screen's post, it removes the loading overlay and shows either the name with a success toast or
 * the error text.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.lbs.LocationInfo;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Keeps the located province and shows it on the location row; a null location counts as failure.
 */
final class LocationQueryListener implements LocManager.LocationListener {
    final MoreActivity activity;
    final View view;

    LocationQueryListener(MoreActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onFinish(final LocationInfo location, final String error) {
        if (location != null) {
            activity.saveProvinceId(location.getProvinceId());
            activity.saveProvinceName(location.getProvinceName());
            // commit writes synchronously, so the saved name is on disk before the result is
            // posted.
            activity.preferences.edit().putString("locProvinceName", location.getProvinceName()).commit();
        } else {
            LocManager.getInstance().removeUpdateLocation();
        }
        activity.post(new Runnable() {
            @Override
            public void run() {
                activity.removeLoadingOverlay();
                if (location != null) {
                    activity.cityText.setText(location.getProvinceName());
                    ToastUtils.shortToast(activity, activity.getString(R.string.current_location_success)
                            + location.getProvinceName());
                } else {
                    ToastUtils.shortToast(activity, error);
                }
            }
        });
    }
}
