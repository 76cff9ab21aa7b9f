/*
 * Refreshes the coupon row and the total price label of the flight detail screen from
 * FlightDetailData2. It first derives the usable coupons and stores them, sorted, as both the
 * available set and the selected set. It then sets the used or unusable state and the discount
 * text. Finally the passenger count and the coupon count decide the count label and its colors.
 * Any exception stops the update part-way and is only printed.
 */
package com.weltetia.common.jdtravel;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.utils.PriceUtils;
import com.weltetia.corelib.utils.Log;

final class CouponViewUpdater implements Runnable {
    final IntFlightDetailActivity activity;

    CouponViewUpdater(IntFlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Taken before the lists below are replaced, and used later to choose the count label.
            int couponTotalCount = FlightDetailData2.countUsableCoupons();
            FlightDetailData2.setAvailableCoupons(CouponInfo.sortByStyle(CouponInfo.lookupAllCanUseForList(FlightDetailData2.getCouponInfo())));
            // This is the same sorted usable list as the available set, so by default every usable
            // coupon counts as selected.
            FlightDetailData2.setSelectedCoupons(CouponInfo.sortByStyle(CouponInfo.lookupAllCanUseForList(FlightDetailData2.getCouponInfo())));
            TextView couponCountView = (TextView) this.activity.couponLayout.findViewById(R.id.jdtravel_coupon_count);
            TextView couponState = (TextView) this.activity.couponLayout.findViewById(R.id.jdtravel_coupon_used);
            TextView couponVal = (TextView) this.activity.couponLayout.findViewById(R.id.jdtravel_coupon_val);
            Log.d("IntFlightDetailActivity", "IntFlightDetailData.getCouponInfo()>>" + FlightDetailData2.getCouponInfo().size());
            // With no coupons nothing changes here, and the state and value views keep whatever
            // they showed before.
            if (FlightDetailData2.getCouponInfo() == null || FlightDetailData2.getCouponInfo().size() == 0) {
                Log.d("IntFlightDetailActivity", "couponDetailRL>> gone");
            } else {
                int jdCouponCount = FlightDetailData2.countSelectedCoupons();
                Log.d("IntFlightDetailActivity", "jdCouponCount = " + jdCouponCount);
                // For example, two selected coupons show the used label and the discount amount
                // followed by the yuan unit. Zero shows the unusable label and hides the amount.
                if (jdCouponCount > 0) {
                    couponState.setVisibility(View.VISIBLE);
                    couponState.setText(this.activity.getString(R.string.fill_order_coupon_used));
                    couponVal.setVisibility(View.VISIBLE);
                    couponVal.setText(FlightDetailData2.getDiscountAmountValue() + " 元");
                } else {
                    if (Log.D) {
                        Log.d("IntFlightDetailActivity", "jdCouponCount -->> " + jdCouponCount);
                    }
                    couponState.setVisibility(View.VISIBLE);
                    couponState.setText(this.activity.getString(R.string.fill_order_coupon_unuseable));
                    couponVal.setVisibility(View.GONE);
                }
            }
            this.activity.countAllPrice.setText(this.activity.getString(R.string.jdtravel_flight_detail_price, PriceUtils.formatPrice(FlightDetailData2.getPayAmount())));
            // This block runs last, so with no passengers or no usable coupons it hides the state
            // and value views even if the branch above showed them.
            if (FlightDetailData2.getPassengerCount() == 0) {
                couponCountView.setText("添加乘机人后显示可用优惠券");
                couponCountView.setTextColor(this.activity.getResources().getColor(R.color.flight_text_normal_gray_color));
                couponCountView.setBackgroundResource(R.drawable.flight_list_item_selector);
                couponState.setVisibility(View.GONE);
                couponVal.setVisibility(View.GONE);
            } else if (couponTotalCount == 0) {
                couponCountView.setText("无可用");
                couponCountView.setTextColor(this.activity.getResources().getColor(R.color.flight_text_coupon_count_color));
                couponCountView.setBackgroundResource(R.drawable.flight_list_item_selector);
                couponState.setVisibility(View.GONE);
                couponVal.setVisibility(View.GONE);
            } else {
                // For a count of 3, the label is "3" followed by the usable-coupons string, on the
                // highlighted background.
                couponCountView.setText(couponTotalCount + this.activity.getString(R.string.fill_order_coupon_useable));
                couponCountView.setTextColor(Color.parseColor("#ffffff"));
                couponCountView.setBackgroundResource(R.drawable.jd_travel_coupon_bg);
                couponState.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
