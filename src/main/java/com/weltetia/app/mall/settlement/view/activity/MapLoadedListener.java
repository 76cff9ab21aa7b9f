/*
 * Once the map reports that it has loaded, posts a MapZoomRunnable to the activity, which then
 * sets the zoom level to 16.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.tencent.tencentmap.mapsdk.map.TencentMap;

class MapLoadedListener implements TencentMap.OnMapLoadedListener {

    final SelfMapActivity activity;

    MapLoadedListener(SelfMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.post(new MapZoomRunnable(this));
    }
}
