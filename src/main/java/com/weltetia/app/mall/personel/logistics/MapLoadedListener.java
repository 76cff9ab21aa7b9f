/*
 * When the map finishes loading, logs the event and resets the bar layout only if orderUrged is
 * true and packetNear is false; otherwise the layout is left as it is.
 */
package com.weltetia.app.mall.personel.logistics;

import com.weltetia.corelib.utils.Log;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

final class MapLoadedListener implements TencentMap.OnMapLoadedListener {
    final LogisticsOrderDetail activity;

    MapLoadedListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    public final void onMapLoaded() {
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "TencentMap loaded complete.");
        }
        if (!this.activity.packetNear && this.activity.orderUrged) {
            this.activity.resetBarLayout();
        }
    }
}
