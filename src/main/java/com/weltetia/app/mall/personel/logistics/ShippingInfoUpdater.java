/*
 * Fills orderDetail's bottom information bar from its current state and then shows it, or hides it
 * when the chosen case lacks data. run tries three cases in order: a station case (orderStatus 30
 * with deliveryType other than 1 or 2, or isStaffDeliveryStatus), a pickup case (not large mode
 * and deliveryType 1 or 2), and a courier case (deliveryType 3 or canShowStaffTrack). Each case
 * sets the name, image, address line, phone visibility and the time, rating and arrow views. If no
 * case matches, the bar is shown with its earlier content.
 */
package com.weltetia.app.mall.personel.logistics;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 配送轨迹信息栏的更新
 *
 */
final class ShippingInfoUpdater implements Runnable
{
    final LogisticsOrderDetail orderDetail;
    ShippingInfoUpdater(LogisticsOrderDetail orderDetail)
    {
        this.orderDetail = orderDetail;
    }

    @Override
    public void run()
    {
        // The first matching case wins. For example, orderStatus 30 with deliveryType 3 takes this
        // branch and not the courier branch, while deliveryType 1 or 2 can only enter it through
        // isStaffDeliveryStatus.
        if ((orderDetail.orderStatus == 30 && (orderDetail.deliveryType != 2 && orderDetail.deliveryType != 1))
                || orderDetail.isStaffDeliveryStatus()) {

            // With neither a vehicle point nor pickup data, the bar is hidden and run returns
            // before showBottomBar.
            if (orderDetail.vehiclePoint == null && orderDetail.pickupJson == null) {
                orderDetail.hideBottomBar();
                return;
            }

            String storeName = "";
            if (orderDetail.pickupJson != null) {
                storeName = orderDetail.pickupJson.optString("name");
            }
            // When the name is missing, only the station label is shown; otherwise the label and
            // the name are joined with a full-width colon.
            if (TextUtils.isEmpty(storeName)) {
                orderDetail.barNameText.setText(orderDetail.getString(R.string.logistics_zhandian_name));
            } else {
                orderDetail.barNameText.setText(orderDetail.getString(R.string.logistics_zhandian_name) + "：" + storeName);
            }
            if (orderDetail.isLargeMode()) {
                orderDetail.barImage.setImageDrawable(orderDetail.getResources().getDrawable(R.drawable.logistics_vehicle_large_max));
            } else {
                orderDetail.barImage.setImageDrawable(orderDetail.getResources().getDrawable(R.drawable.logistics_vehicle_addr_max));
            }
            // In large mode the address line shows the carrier text built from storeName, and a
            // null storeName becomes an empty string first so the format argument is never null.
            // Other modes show the distance from the vehicle to the customer.
            if (orderDetail.isLargeMode()) {
                if (orderDetail.storeName == null) orderDetail.storeName = "";
                orderDetail.barAddressText.setText(orderDetail.getString(R.string.logistics_carrier_name, orderDetail.storeName));
            } else {
                if (orderDetail.vehiclePoint != null && orderDetail.customerPoint != null) {
                    String distanceString = orderDetail.getString(R.string.logistics_distance_to_customer);
                    orderDetail.barAddressText.setText(distanceString);
                    // The distanceBetween result is divided by 1000.0 and formatted to one decimal
                    // place; for example, 2345 becomes 2.345 and is shown as "2.3". String.format
                    // uses the default locale, so the decimal separator follows the device locale.
                    double distance = orderDetail.projection.distanceBetween(orderDetail.vehiclePoint, orderDetail.customerPoint) / 1000.0;
                    if (Log.D) {
                        Log.d("LogisticsOrderDetail_Degrade", "distance of vehicle 2 toPoint " + distance);
                    }
                    SpannableString ssb_distance = new SpannableString(String.format("%.1f", distance));
                    // Only the number gets the fixed red color; the label before it and the unit
                    // appended after it keep the view's own text color.
                    ssb_distance.setSpan(new ForegroundColorSpan(Color.argb(255, 241, 83, 83)), 0, ssb_distance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    orderDetail.barAddressText.append(ssb_distance);
                    orderDetail.barAddressText.append(orderDetail.getString(R.string.logistics_distance_unit));
                } else {
                    // If either point is missing, the whole address line becomes the
                    // vehicle-position error text.
                    orderDetail.barAddressText.setText(orderDetail.getString(R.string.logistics_vehicle_point_error));
                }
            }

            // Phone visibility depends only on a non-empty pickup telephone, even when this branch
            // was entered with a vehicle point alone.
            if (orderDetail.pickupJson != null && !TextUtils.isEmpty(orderDetail.pickupJson.optString("telephone"))) {
                orderDetail.barPhoneView.setVisibility(View.VISIBLE);
            } else {
                orderDetail.barPhoneView.setVisibility(View.GONE);
            }
            // This case shows no opening hours, rating or arrow.
            orderDetail.barTimeText.setVisibility(View.GONE);
            orderDetail.barRatingBar.setVisibility(View.GONE);
            orderDetail.barArrowImage.setVisibility(View.GONE);

        } else if (!orderDetail.isLargeMode() && (orderDetail.deliveryType == 2 || orderDetail.deliveryType == 1)) {
            //自提以及自提柜
            if (orderDetail.pickupJson == null) {
                // The pickup case needs pickupJson; without it the bar is hidden and run returns.
                orderDetail.hideBottomBar();
                return;
            }
            String pickupName = orderDetail.pickupJson.optString("name");
            String pickupAddress = orderDetail.pickupJson.optString("address");
            String pickupPhone = orderDetail.pickupJson.optString("telephone");
            String pickupTime = orderDetail.pickupJson.optString("openingHours");
            // A pickup point with neither a name nor an address counts as empty and hides the bar;
            // either one alone is enough to show it.
            if (TextUtils.isEmpty(pickupName) && TextUtils.isEmpty(pickupAddress)) {
                orderDetail.hideBottomBar();
                return;
            }

            orderDetail.barNameText.setText(pickupName);
            // The dimension's pixel size is converted to sp and then set in sp units, so the
            // resource size is applied as the dimension defines it.
            orderDetail.barNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil.px2sp(orderDetail, orderDetail.getResources().getDimensionPixelSize(R.dimen.logistics_text_size_26)));
            orderDetail.barTimeText.setText(pickupTime);
            orderDetail.barAddressText.setText(pickupAddress);

            if (TextUtils.isEmpty(pickupPhone)) {
                orderDetail.barPhoneView.setVisibility(View.GONE);
            } else {
                orderDetail.barPhoneView.setVisibility(View.VISIBLE);
            }
            // deliveryType 1 and 2 select different pickup icons; this branch is entered only with
            // one of these two values.
            if (orderDetail.deliveryType == 1) {
                orderDetail.barImage.setImageDrawable(orderDetail.getResources().getDrawable(R.drawable.logistics_selfservice_addr_max));
            } else if (orderDetail.deliveryType == 2) {
                orderDetail.barImage.setImageDrawable(orderDetail.getResources().getDrawable(R.drawable.logistics_selfservicecabinet_addr_max));
            }
            // Opening hours are shown only in the pickup case; rating and arrow stay hidden.
            orderDetail.barTimeText.setVisibility(View.VISIBLE);
            orderDetail.barRatingBar.setVisibility(View.GONE);
            orderDetail.barArrowImage.setVisibility(View.GONE);

        } else if ((orderDetail.deliveryType == 3) || orderDetail.canShowStaffTrack()) {
            //京东配送小哥

            if (orderDetail.courierJson == null) {
                // Without courierJson there is no courier data, so the bar is hidden and run
                // returns.
                orderDetail.hideBottomBar();
                return;
            }
            String courierName = orderDetail.courierJson.optString("name");
            String courierPhone = orderDetail.courierJson.optString("telephone");
            // A missing starLevel gives 0 stars.
            int startRating = orderDetail.courierJson.optInt("starLevel", 0);
            // An empty courier name falls back to a fixed label.
            if (TextUtils.isEmpty(courierName)) {
                orderDetail.barNameText.setText("配送小哥");
            } else {
                orderDetail.barNameText.setText(courierName);
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)orderDetail.barNameText.getLayoutParams();
            // Weight 0 stops the name from stretching to share the row's leftover space. The
            // changed params stay on the view, so later runs in other branches also keep weight 0.
            layoutParams.weight = 0;
            orderDetail.barNameText.setLayoutParams(layoutParams);

            if (TextUtils.isEmpty(courierPhone)) {
                orderDetail.barPhoneView.setVisibility(View.GONE);
            } else {
                orderDetail.barPhoneView.setVisibility(View.VISIBLE);
            }

            orderDetail.barRatingBar.setRating(startRating);

            // The default avatar is set first, so it stays visible when there is no image URI or
            // the load fails; DeliveryManImageListener restores it on failure.
            if (orderDetail.isLargeMode()) {
                orderDetail.barImage.setImageDrawable(orderDetail.getResources().getDrawable(R.drawable.delivery_man_large_default));
            } else {
                orderDetail.barImage.setImageDrawable(orderDetail.getResources().getDrawable(R.drawable.dilivery_man_default));
            }
            // courierName is passed as the image URI; an empty value skips the load and keeps the
            // default drawable.
            if (!TextUtils.isEmpty(orderDetail.courierName)) {
                JDImageUtils.displayImage(orderDetail.courierName, orderDetail.barImage, null, new DeliveryManImageListener(this));
            }

            // Status 15 and status 5 each show a fixed text. Any other status shows the distance
            // from packet to customer when both points exist, and a progress text otherwise.
            if (orderDetail.orderStatus == 15) {
                orderDetail.barAddressText.setText(orderDetail.getResources().getString(R.string.logistics_packet_complete));
            } else if (orderDetail.orderStatus == 5) {
                orderDetail.barAddressText.setText(orderDetail.getString(R.string.logistics_packet_second_delivery));
            } else {
                if (orderDetail.packetPoint != null && orderDetail.customerPoint != null) {
                    String string = orderDetail.getString(R.string.logistics_distance_to_customer);
                    orderDetail.barAddressText.setText(string);
                    double distance = orderDetail.projection.distanceBetween(orderDetail.packetPoint, orderDetail.customerPoint) / 1000.0;
                    if (Log.D) {
                        Log.d("LogisticsOrderDetail_Degrade", "distance of packet 2 customer " + distance);
                    }
                    SpannableString ssb_distance = new SpannableString(String.format("%.1f", distance));
                    ssb_distance.setSpan(new ForegroundColorSpan(Color.argb(255, 241, 83, 83)), 0, ssb_distance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    orderDetail.barAddressText.append(ssb_distance);
                    orderDetail.barAddressText.append(orderDetail.getString(R.string.logistics_distance_unit));
                } else {
                    orderDetail.barAddressText.setText(orderDetail.getResources().getString(R.string.logistics_packet_progress));
                }
            }
            // Large mode shows storeName in the time view in place of the rating; other modes show
            // the rating and hide the time view.
            if (orderDetail.isLargeMode()) {
                orderDetail.barTimeText.setText(orderDetail.storeName);
                orderDetail.barTimeText.setVisibility(View.VISIBLE);
                orderDetail.barRatingBar.setVisibility(View.GONE);
            } else {
                orderDetail.barTimeText.setVisibility(View.GONE);
                orderDetail.barRatingBar.setVisibility(View.VISIBLE);
            }
            // The arrow is shown only when the DeepLinkSwitch check for 8L passes and
            // isDeliveryStaffOpen is true.
            if (DeepLinkSwitch.getInstance().isSwitchOpen(8L) && orderDetail.isDeliveryStaffOpen()) {
                orderDetail.barArrowImage.setVisibility(View.VISIBLE);
            } else {
                orderDetail.barArrowImage.setVisibility(View.GONE);
            }
        }

        // Reached by every branch that did not hide the bar, and also when no case matched.
        orderDetail.showBottomBar();
    }
}
