/*
 * Dispatches clicks on the logistics page by view id: the info and phone buttons on the bar, map
 * zoom in and out, the location button, and the two tabs that switch between the follow list and
 * the map. The map tab initializes the map on its first use, and mapAnimating records which tab is
 * showing, so a repeated tap on the active tab does nothing. Most branches report an analytics
 * event before acting.
 */
package com.weltetia.app.mall.personel.logistics;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class TraceButtonClickListener implements View.OnClickListener {
    final LogisticsOrderDetail activity;

    TraceButtonClickListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.activity = logisticsOrderDetail;
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.logistics_bar_info_btn:
                // Only deliveryType 3 opens the courier page; other types ignore the info button.
                if (this.activity.deliveryType == 3) {
                    this.activity.openDeliveryStaff(this.activity.courierId, "OrderFollow_CourierTrackMap", "OrderCenter_Follow");
                    return;
                }
                return;
            case R.id.logistics_bar_phone:
                // Both numbers are read up front, falling back to an empty string when their JSON
                // block is missing.
                String pickupPhone = this.activity.pickupJson == null ? "" : this.activity.pickupJson.optString("telephone");
                String courierPhone = this.activity.courierJson == null ? "" : this.activity.courierJson.optString("telephone");
                // The checks run in order: a pickup block with deliveryType 1 or 2 dials the
                // pickup phone; otherwise status 30 or a staff delivery status also dials the
                // pickup phone; otherwise a courier block dials the courier; if none apply,
                // nothing is dialed.
                if (!(this.activity.pickupJson == null || (this.activity.deliveryType != 1 && this.activity.deliveryType != 2))) {
                    // The event label is 1 for deliveryType 2 and 2 for deliveryType 1.
                    JDMtaUtils.onClickWithPageId(this.activity, "OrderFollow_PickPointTrackCall", this.activity.getClass().getName(), this.activity.deliveryType == 2 ? "1" : "2", "OrderCenter_Follow");
                    this.activity.dialPhone(pickupPhone);
                } else if (this.activity.orderStatus == 30 || this.activity.isStaffDeliveryStatus()) {
                    JDMtaUtils.onClickWithPageId(this.activity, "OrderFollow_CarTrackCall", this.activity.getClass().getName(), this.activity.isLargeMode() ? "2" : "1", "OrderCenter_Follow");
                    this.activity.dialPhone(pickupPhone);
                } else if (this.activity.courierJson != null) {
                    JDMtaUtils.onClickWithPageId(this.activity, "OrderFollow_CourierTrackCall", this.activity.getClass().getName(), this.activity.isLargeMode() ? "2" : "1", "OrderCenter_Follow");
                    this.activity.dialPhone(courierPhone);
                }
                return;
            case R.id.logistics_zoom_in:
                JDMtaUtils.onClickWithPageId(this.activity, "OrderTrack_Zoom", this.activity.getClass().getName(), "1", "OrderCenter_Follow");
                // Zoom in is refused at level 19 or above and zoom out at 4 or below, the same 4
                // to 19 range that ZoomToCancelableCallback accepts.
                if (this.activity.tencentMap != null && this.activity.tencentMap.getZoomLevel() < 19.0f) {
                    this.activity.tencentMap.zoomIn();
                    return;
                }
                return;
            case R.id.logistics_zoom_out:
                JDMtaUtils.onClickWithPageId(this.activity, "OrderTrack_Zoom", this.activity.getClass().getName(), "2", "OrderCenter_Follow");
                if (this.activity.tencentMap != null && this.activity.tencentMap.getZoomLevel() > 4.0f) {
                    this.activity.tencentMap.zoomOut();
                    return;
                }
                return;
            case R.id.logistics_location_button:
                JDMtaUtils.onClickWithPageId(this.activity, "OrderTrack_Location", this.activity.getClass().getName(), "OrderCenter_Follow");
                // The button hides at once, and the camera listener shows it again if the view
                // later drifts from the focus point.
                this.activity.locationButton.setVisibility(View.GONE);
                if (this.activity.focusPoint != null) {
                    this.activity.animateToPoint(this.activity.focusPoint, this.activity.targetZoom);
                    return;
                }
                return;
            case R.id.my_order_trace:
                // Returning to the list restores the go-to-top button when the list's first
                // visible row is 3 or more, reversing the map tab hiding it.
                if (this.activity.recommendView != null && this.activity.recommendView.getFirstVisiblePosition() >= 3) {
                    this.activity.goToTopButton.setVisibility(View.VISIBLE);
                }
                // mapAnimating true means the map tab is showing; clearing it and swapping the
                // containers returns to the list, and a tap while the list is already showing does
                // nothing.
                if (this.activity.mapAnimating) {
                    this.activity.mapAnimating = false;
                    this.activity.scrollContainer.setVisibility(View.VISIBLE);
                    this.activity.webViewContainer.setVisibility(View.GONE);
                    this.activity.scrollContainer.smoothScrollBy(0, 0);
                    JDMtaUtils.onClickWithPageId(this.activity, "OrderFollow_CourierFollowTab", this.activity.getClass().getName(), "OrderCenter_Follow");
                    JDMtaUtils.onClickWithPageId(this.activity.getBaseContext(), "OrderFollow_FollowPV", this.activity.getClass().getName(), "OrderCenter_Follow");
                    return;
                }
                return;
            case R.id.my_order_trace_map:
                if (this.activity.goToTopButton.getVisibility() == View.VISIBLE) {
                    this.activity.goToTopButton.setVisibility(View.INVISIBLE);
                }
                if (!this.activity.mapAnimating) {
                    // mapReady guards initMap so that the map is built only on the first map-tab
                    // tap.
                    if (!this.activity.mapReady) {
                        this.activity.mapReady = true;
                        this.activity.initMap();
                    }
                    this.activity.mapAnimating = true;
                    this.activity.scrollContainer.setVisibility(View.GONE);
                    this.activity.webViewContainer.setVisibility(View.VISIBLE);
                    this.activity.zoomLayout.setVisibility(View.VISIBLE);
                    JDMtaUtils.onClickWithPageId(this.activity, "OrderFollow_CourierTrackTab", this.activity.getClass().getName(), "OrderCenter_Follow");
                    JDMtaUtils.onClickWithPageId(this.activity.getBaseContext(), "OrderFollow_TrackPV", this.activity.getClass().getName(), "OrderCenter_Follow");
                    // Without orderUrged the map is shown empty: focusPoint and targetZoom are
                    // cleared so the camera callbacks stop reacting, overlays are removed, and a
                    // non-empty storeId from the order response is shown as a long toast.
                    if (!this.activity.orderUrged) {
                        this.activity.locationButton.setVisibility(View.GONE);
                        this.activity.focusPoint = null;
                        this.activity.targetZoom = -1.0f;
                        this.activity.tencentMap.clearAllOverlays();
                        if (Log.D) {
                            Log.d("LogisticsOrderDetail_Degrade", "TencentMap showBar !isMarkerLegal");
                        }
                        this.activity.resetBarLayout();
                        if (!TextUtils.isEmpty(this.activity.storeId)) {
                            JDMtaUtils.onClickWithPageId(this.activity, "OrderTrack_Abnormal", this.activity.getClass().getName(), "OrderCenter_Follow");
                            ToastUtils.longToast(this.activity.storeId);
                            return;
                        }
                        return;
                    } else if (this.activity.packetNear) {
                        if (this.activity.orderStatus == 30) {
                            this.activity.showVehicleBar();
                            return;
                        } else if (this.activity.orderStatus == 22) {
                            this.activity.showPsyBar();
                            return;
                        } else {
                            return;
                        }
                    } else {
                        if (Log.D) {
                            Log.d("LogisticsOrderDetail_Degrade", "TencentMap showBar first come in");
                        }
                        // orderUrged without packetNear resets the bar layout, the same step
                        // MapLoadedListener takes when the map loads.
                        this.activity.resetBarLayout();
                        return;
                    }
                }
                return;
        }
    }
}
