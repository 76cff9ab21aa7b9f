/*
 * Handles the loaded pick-site shipment info for the map activity. On success it stores the info
 * on the activity. Status 1 adds markers for every listed site and centers on the pick site.
 * Status 2 moves to the selected site, either by scheduling the first placement through mHandler
 * or by centering and showing it directly. A failed load shows a network-failure toast and keeps
 * the old shipment info.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.os.Message;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.PickSiteCoordinateLoader;
import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.PickSitesCoordinate;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.List;

class ShipmentInfoCallback implements  PickSiteCoordinateLoader.CoordinateCallback {

    final SelfMapActivity activity;

    ShipmentInfoCallback(SelfMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish2(NewShipmentInfo info, int status, boolean success) {
        if (Log.D) {
            Log.d(SelfMapActivity.TAG, " 获取地址信息 -->> resultCode = " + status);
        }
        if (success) {
            // Stored before the switch so that markers, centering and later handler messages all
            // read this info through the activity.
            activity.shipmentInfo = info;
            switch (status) {
                case 1:
                    List<PickSitesCoordinate> pickSitesCoordinateList = info.getPickSitesCoordinateList();
                    activity.addMarkers(pickSitesCoordinateList);
                    LatLng center = activity.getPickSiteLatLng();
                    activity.centerMap(center);
                    break;
                case 2:
                    if (info.getmSelfPickDetails() != null && !TextUtils.isEmpty(info.getmSelfPickDetails().getPickSiteId())) {
                        LatLng latLng;
                        // A point already set in centerLatLng takes priority over the site's own
                        // coordinates.
                        if (activity.centerLatLng != null) {
                            latLng = activity.centerLatLng;
                        } else {
                            latLng = activity.getPickSiteLatLng();
                        }
                        // A point with a zero latitude or zero longitude counts as missing, so
                        // nothing is placed.
                        if (latLng != null && latLng.getLatitude() != 0 && latLng.getLongitude() != 0) {
                            // The first result goes to MapHandler as message 1, 1500 ms later.
                            // After that the map animates at once; hasInitialLocation is not reset here.
                            if (!activity.hasInitialLocation) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = latLng;
                                activity.mHandler.sendMessageDelayed(message, 1500L);
                                activity.hasInitialLocation = true;
                            } else {
                                activity.centerMap(latLng);
                                activity.showLocation(latLng);
                            }
                        }
                    }
                    break;
                // Any other status stores the info but changes nothing on the map.
                default:
                    break;
            }
        } else {
            ToastUtils.shortToast(activity, activity.getResources().getString(R.string.self_pick_data_net_failed));
        }
    }
}
