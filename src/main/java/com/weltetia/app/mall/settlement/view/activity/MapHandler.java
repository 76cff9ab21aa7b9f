/*
 * Handler that runs a timed chain of map moves for SelfMapActivity, keyed by message.what. Message
 * 1 shows a location and, when a pick-site point exists, schedules 6 two seconds later. Message 3
 * fits both points and schedules 4, and 4 schedules 6. Message 6 does the final fit of the address
 * and store points.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.os.Handler;
import android.os.Message;

import com.tencent.mapsdk.raster.model.LatLng;

final class MapHandler extends Handler {
    final SelfMapActivity activity;
    MapHandler(SelfMapActivity selfpickmapactivity) {
        activity = selfpickmapactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                LatLng latLng = (LatLng) message.obj;
                activity.showLocation(latLng);
                if (activity.getPickSiteLatLng() != null) {
                    // After 2000 ms, message 6 fits the map to the address and the store point.
                    activity.mHandler.sendMessageDelayed(createMessage(6), 2000);
                }
                break;

            case 3:
                if (!isSameLocation()) {
                    activity.zoomToBounds(activity.getPickSiteLatLng(), activity.findPickSiteLocation(activity.shipmentInfo));
                }
                // From message 3 the chain is 3, then 4 after 1500 ms, then 6 after another 1500
                // ms. The last fit therefore runs about 3000 ms after message 3.
                activity.mHandler.sendMessageDelayed(createMessage(4),
                        1500);
                break;

            case 4:
                activity.mHandler.sendMessageDelayed(createMessage(6),
                        1500);
                break;

            case 6:
                // The zoom is skipped when both points are equal. isSameLocation is false if
                // either point is null, so null points still reach zoomToBounds, which ignores them.
                if (!isSameLocation()) {
                    LatLng addRessLatLng = activity.getPickSiteLatLng();
                    LatLng storeLatLng = activity.findPickSiteLocation(activity.shipmentInfo);
                    activity.zoomToBounds(addRessLatLng, storeLatLng);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds a fresh Message carrying only the what code; messages 4 and 6 need no obj.
     */
    private static Message createMessage(int what) {
        Message message = new Message();
        message.what = what;
        return message;
    }

    /**
     * Returns true only when the pick-site point and the store point from shipmentInfo both exist
     * and are equal; two identical coordinates skip the zoom.
     */
    private boolean isSameLocation() {
        LatLng addressLatlng = activity.getPickSiteLatLng();
        LatLng storeLatlng = activity.findPickSiteLocation(activity.shipmentInfo);
        return addressLatlng != null && storeLatlng != null && addressLatlng.equals(storeLatlng);
    }
}
