/*
 * Starts locating after two checks: PermissionHelper.hasGrantedLocation, given a GrantedCallback
 * that starts locating once a later grant arrives, and then a platform check.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.weltetia.common.permission.PermissionHelper;

/**
 * The position entry: opens the location page once location may be used, else asks for it (request
 * 1100, answered in onRequestPermissionsResult).
 */
final class DeliveryFirstFilterTwoItemSecondClick implements View.OnClickListener {
    final NewAddressBaseActivityNew activity;

    DeliveryFirstFilterTwoItemSecondClick(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = PermissionHelper.generateBundle("settlement", activity.getClass().getSimpleName(), "onClick");
        if (PermissionHelper.hasGrantedLocation(activity, bundle, new FirstFilterDeliveryClick.GrantedCallback(activity, true))) {
            // From API 23 on, a true answer from hasGrantedLocation is enough; below 23,
            // hasLocationPermission() must also hold, otherwise the system request with code 1100
            // is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || activity.hasLocationPermission()) {
                activity.startLocate();
            } else {
                ActivityCompat.requestPermissions(activity, NewAddressBaseActivityNew.LOCATION_PERMISSIONS, 1100);
            }
        }
    }
}
