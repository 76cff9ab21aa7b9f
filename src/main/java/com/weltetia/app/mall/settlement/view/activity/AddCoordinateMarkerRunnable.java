/*
 * Adds a prepared marker to the activity's Tencent map and maps the new marker's id to the
 * pick-site coordinate it stands for, so a later tap on it can find the site.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.common.entity.PickSitesCoordinate;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

final class AddCoordinateMarkerRunnable implements Runnable {
    final SelfMapActivity activity;
    final PickSitesCoordinate coordinate;
    final MarkerOptions options;

    AddCoordinateMarkerRunnable(SelfMapActivity selfMapActivity, MarkerOptions markerOptions,
                                PickSitesCoordinate pickSitesCoordinate) {
        activity = selfMapActivity;
        options = markerOptions;
        coordinate = pickSitesCoordinate;
    }

    @Override
    public final void run() {
        Marker marker = activity.tencentMap.addMarker(options);
        // A null marker or one with an empty id is not recorded; a repeated id replaces the
        // earlier coordinate.
        if (marker != null && !TextUtils.isEmpty(marker.getId())) {
            activity.pickSitesCoordinates.put(marker.getId(), coordinate);
        }
    }
}
