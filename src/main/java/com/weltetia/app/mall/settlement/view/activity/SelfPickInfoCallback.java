/*
 * Receives shipment info results for the self-pick map. On success it stores the result and
 * branches on resultCode. Code 1 places markers for every pick-site coordinate and for the
 * shipment's pick point. Code 2 moves the map to the pick site, deferring through the handler when
 * the map has not loaded yet. A failure only shows a network-error toast.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.os.Message;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.ShipmentModifyTask;
import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.PickSitesCoordinate;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.List;

final class SelfPickInfoCallback implements ShipmentModifyTask.ShipmentInfoListener {

    final SelfMapActivity activity;

    SelfPickInfoCallback(SelfMapActivity selfMapActivity) {
        activity = selfMapActivity;
    }

    @Override
    public final void onShipmentInfoResult(NewShipmentInfo newShipmentInfo, int resultCode, boolean success) {
        if (Log.D) {
            Log.d(SelfMapActivity.TAG, " 获取地址信息 -->> resultCode = " + resultCode);
        }
        if (success) {
            // Stored before the code is checked, so even an unhandled resultCode replaces
            // newShipmentInfo.
            activity.newShipmentInfo = newShipmentInfo;

            switch (resultCode) {
                case 1:
                    List<PickSitesCoordinate> pickSitesCoordinateList = newShipmentInfo.getPickSitesCoordinateList();
                    activity.addSelfPickLatLng(pickSitesCoordinateList);
                    LatLng  latLng = activity.getShipmentPickLatLng(newShipmentInfo);
                    activity.addMarkerForPickLatLng(latLng);
                    break;
                case 2:
                    if (newShipmentInfo.getmSelfPickDetails() == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(newShipmentInfo.getmSelfPickDetails().getPickSiteId())) {
                        return;
                    }
                    // A pick point already held by the activity wins over the one derived from the
                    // shipment info.
                    LatLng p = activity.pickLatLng != null ? activity.pickLatLng : activity
                            .getShipmentPickLatLng(newShipmentInfo);

                    // A latitude or longitude of exactly 0 is taken as no location, so no move is
                    // made.
                    if (p == null || p.getLatitude() == 0 || p.getLongitude() == 0) {
                        return;
                    }
                    // Before the map has loaded, the point is sent to the activity's handler as
                    // message 1, 1500 ms later, and this first entry is flagged; the move and icon
                    // happen only when the map is loaded.
                    if (!activity.hasLoaded) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = p;
                        activity.mHandler.sendMessageDelayed(message, 1500);
                        activity.setFirstEntry(true);
                        return;
                    }

                    activity.moveTo(p);
                    activity.createSelfPickIconDelayed(p);
                    break;
                default:
                    break;
            }
        } else {
            ToastUtils.shortToast(activity,
                    activity.getResources().getString(R.string.self_pick_data_net_failed));
        }
    }
}
