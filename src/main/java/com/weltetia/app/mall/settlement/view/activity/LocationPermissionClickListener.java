/*
 * Click handler that starts the location picker once location access is available.
 * PermissionHelper.hasGrantedLocation decides first, and LocationPermissionCallback handles a
 * grant that arrives later.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.weltetia.common.permission.PermissionHelper;

final class LocationPermissionClickListener implements View.OnClickListener
{

    final NewAddressBaseActivity activity;

    LocationPermissionClickListener(NewAddressBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        final Bundle bundle = PermissionHelper.generateBundle("settlement", activity.getClass().getSimpleName(),
                "onClick");
        if (PermissionHelper.hasGrantedLocation(activity, bundle, new LocationPermissionCallback(this)))
        {
            // Once the helper reports access, the picker starts directly on API 23 or later, or on
            // older versions when hasLocationPermission returns true; otherwise a runtime request
            // is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || activity.hasLocationPermission())
            {
                activity.startLocationPicker();
            }
            else
            {
                // The outcome arrives in the activity's onRequestPermissionsResult with request
                // code 1100.
                ActivityCompat.requestPermissions(activity, NewAddressBaseActivity.LOCATION_PERMISSIONS, 1100);
            }

        }
    }
}
