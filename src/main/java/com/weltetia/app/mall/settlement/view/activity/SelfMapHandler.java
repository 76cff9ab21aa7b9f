/*
 * Runs the map's delayed steps through messages sent to the activity's mHandler. Message 1 places
 * the current-location marker and, if the phone's position is known, schedules message 6 after
 * 2000 ms. Message 3 refreshes the location and then chains 4 and 6 at 1500 ms each, for 3000 ms
 * in total. Message 6 fits the current and shipment points on screen. Both points are read from
 * the activity each time a message runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.os.Handler;
import android.os.Message;

import com.tencent.mapsdk.raster.model.LatLng;

class SelfMapHandler extends Handler {

    final SelfMapActivity activity;

    SelfMapHandler(SelfMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                LatLng latLng = (LatLng) msg.obj;
                activity.addCurrentLocationMarker(latLng);
                //如果手机当前位置非空
                if (activity.getCurrentLatLng() != null) {
                    activity.mHandler.sendMessageDelayed(createMessage(6), 2000L);
                }

                break;
            }
            case 3: {
                // isSameLocation returns false when either point is null, so a missing point still
                // leads to refreshLocation here and to fitMarkers in message 6.
                if (!isSameLocation()) {
                    activity.refreshLocation();
                }
                activity.mHandler.sendMessageDelayed(createMessage(4), 1500L);
                break;
            }
            case 4: {
                activity.mHandler.sendMessageDelayed(createMessage(6), 1500L);
                break;
            }
            case 6: {
                if (!isSameLocation()) {
                    activity.fitMarkers(activity.getCurrentLatLng(), SelfMapActivity.getShipmentLatLng(activity, activity.shipmentInfo));
                }
            }
            default:
                break;
        }
    }

    private Message createMessage(int what) {
        Message message = new Message();
        message.what = what;
        return message;
    }

    private boolean isSameLocation() {
        LatLng current = activity.getCurrentLatLng();
        LatLng shipment = SelfMapActivity.getShipmentLatLng(activity, activity.shipmentInfo);
        return (current != null && shipment != null) ? current.equals(shipment) : false;
    }
}
