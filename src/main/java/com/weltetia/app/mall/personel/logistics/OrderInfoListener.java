/*
 * Handles the order-info HTTP request: onReady puts the user key and order id into the request,
 * and onEnd parses the response into fields on the activity. The parsed coordinates become up to
 * three map points, which fill allPoints and moveMode before the activity derives orderUrged and
 * the map center. Status fields then choose focusPoint, and when orderUrged holds, the vehicle and
 * courier location loads start. Errors are ignored.
 */
package com.weltetia.app.mall.personel.logistics;

import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.tencent.mapsdk.raster.model.LatLng;

final class OrderInfoListener implements HttpGroup.OnCommonListener {
    final LogisticsOrderDetail activity;

    OrderInfoListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    public final void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy responseJsonObject = response.getJSONObject();
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "getOrders  jsonObject = " + responseJsonObject);
        }
        // storeId is read from toast before the getOrders check, so it is set even when that block
        // is absent; the map tab later shows it as a toast when orderUrged is false.
        this.activity.storeId = responseJsonObject.optString("toast");
        JSONObjectProxy pickupObject = responseJsonObject.getJSONObjectOrNull("getOrders");
        // A missing getOrders block skips all the parsing below, leaving every other activity
        // field as it was and the trace-map tab not re-enabled.
        if (pickupObject != null) {
            this.activity.deliveryJson = pickupObject.getJSONObjectOrNull("cangku");
            if (this.activity.deliveryJson != null) {
                double deliveryLatitude = this.activity.deliveryJson.optDouble("laty");
                double deliveryLongitude = this.activity.deliveryJson.optDouble("lngx");
                // A point is kept only when both values lie strictly inside the ranges, so a
                // latitude of exactly 90 or a longitude of -180 leaves warehousePoint unchanged.
                if (-90.0d < deliveryLatitude && deliveryLatitude < 90.0d && -180.0d < deliveryLongitude && deliveryLongitude < 180.0d) {
                    this.activity.warehousePoint = new LatLng(deliveryLatitude, deliveryLongitude);
                }
                this.activity.checkCode = this.activity.deliveryJson.optString("id");
                this.activity.checkType = this.activity.deliveryJson.optString("type");
            }
            this.activity.vehicleJson = pickupObject.getJSONObjectOrNull("customer");
            if (this.activity.vehicleJson != null) {
                double vehicleLatitude = this.activity.vehicleJson.optDouble("laty");
                double vehicleLongitude = this.activity.vehicleJson.optDouble("lngx");
                if (-90.0d < vehicleLatitude && vehicleLatitude < 90.0d && -180.0d < vehicleLongitude && vehicleLongitude < 180.0d) {
                    this.activity.customerPoint = new LatLng(vehicleLatitude, vehicleLongitude);
                }
            }
            this.activity.pickupJson = pickupObject.getJSONObjectOrNull("zhandian");
            if (this.activity.pickupJson != null) {
                double pickupLatitude = this.activity.pickupJson.optDouble("laty");
                double pickupLongitude = this.activity.pickupJson.optDouble("lngx");
                if (-90.0d < pickupLatitude && pickupLatitude < 90.0d && -180.0d < pickupLongitude && pickupLongitude < 180.0d) {
                    this.activity.lastVehiclePoint = new LatLng(pickupLatitude, pickupLongitude);
                }
                this.activity.dispatchCode = this.activity.pickupJson.optString("id");
                this.activity.dispatchType = this.activity.pickupJson.optString("type");
            }
            // moveMode counts the points that were set, from 0 to 3, and allPoints receives them
            // in the order warehouse, lastVehiclePoint, customer; with only the warehouse and
            // customer points present, moveMode ends at 2.
            this.activity.moveMode = 0;
            if (this.activity.warehousePoint != null) {
                this.activity.allPoints.add(this.activity.warehousePoint);
                this.activity.moveMode = this.activity.moveMode + 1;
            }
            if (this.activity.lastVehiclePoint != null) {
                this.activity.allPoints.add(this.activity.lastVehiclePoint);
                this.activity.moveMode = this.activity.moveMode + 1;
            }
            if (this.activity.customerPoint != null) {
                this.activity.allPoints.add(this.activity.customerPoint);
                this.activity.moveMode = this.activity.moveMode + 1;
            }
            this.activity.orderUrged = this.activity.isMoveModeMatched();
            // computeMapCenter is called only after allPoints, moveMode and orderUrged have been
            // set above.
            this.activity.computeMapCenter();
            this.activity.courierJson = pickupObject.getJSONObjectOrNull("psy");
            if (this.activity.courierJson != null) {
                this.activity.courierId = this.activity.courierJson.optString("id");
                // courierName holds the imgUrl value, and a non-empty value starts loading the
                // courier image.
                this.activity.courierName = this.activity.courierJson.optString("imgUrl");
                if (!TextUtils.isEmpty(this.activity.courierName)) {
                    this.activity.loadPacketImage(this.activity.courierName);
                }
            }
            this.activity.stationJson = pickupObject.getJSONObjectOrNull("orderstatetime");
            if (this.activity.stationJson != null) {
                this.activity.orderStatus = this.activity.stationJson.optInt("state");
                this.activity.trackStatus = this.activity.stationJson.optInt("trackState");
                this.activity.deliveryMode = this.activity.stationJson.optString("isLargeOrder");
                this.activity.staffMode = this.activity.stationJson.optString("ishomeRoute");
                // The event label joins orderStatus and deliveryType with an underscore, for
                // example 30_3.
                JDMtaUtils.onClickWithPageId(this.activity, "OrderFollow_Delivery_Status", this.activity.getClass().getName(), this.activity.orderStatus + "_" + this.activity.deliveryType, "OrderCenter_Follow");
            }
            // deliveryType 3 focuses on customerPoint only in the delivery stage, and other types
            // focus on lastVehiclePoint when hasWarehouseStage holds; large mode with orderStatus
            // 15 then overrides either choice with customerPoint.
            if (this.activity.deliveryType == 3) {
                if (this.activity.isDeliveryStage()) {
                    this.activity.focusPoint = this.activity.customerPoint;
                }
            } else if (this.activity.hasWarehouseStage()) {
                this.activity.focusPoint = this.activity.lastVehiclePoint;
            }
            if (this.activity.isLargeMode() && this.activity.orderStatus == 15) {
                this.activity.focusPoint = this.activity.customerPoint;
            }
            // targetZoom is 14 whichever point was chosen, and focusPoint may still be null, in
            // which case the camera listener and the location button do no camera work.
            this.activity.targetZoom = 14.0f;
            this.activity.post(new EnableButtonRunnable(this));
            // Only orders with orderUrged start the vehicle location load; status 30 also shows
            // the vehicle bar, and status 22 the psy bar.
            if (this.activity.orderUrged) {
                this.activity.loadVehicleLocation();
                if (30 == this.activity.orderStatus) {
                    this.activity.showVehicleBar();
                }
                if (22 == this.activity.orderStatus) {
                    this.activity.showPsyBar();
                }
                // The courier location loads for deliveryType 3 outside large mode, or in large
                // mode whenever staffMode is anything but the string 0, including an empty value.
                if ((!this.activity.isLargeMode() && this.activity.deliveryType == 3) || (this.activity.isLargeMode() && !"0".equals(this.activity.staffMode))) {
                    this.activity.loadCourierLocation();
                }
            }
        }
    }

    /**
     * Errors are swallowed: no fields change, and the trace-map tab stays as it was because only
     * onEnd posts the enable.
     */
    public final void onError(HttpGroup.HttpError error) {
    }

    /**
     * Both values are read from the activity when the request is prepared.
     */
    public final void onReady(HttpGroup.HttpSettingParams params) {
        params.putJsonParam("ukey", this.activity.userKey);
        params.putJsonParam("orderId", this.activity.orderId);
    }
}
