/*
 * Rebuilds the coupon section of the flight order screen from the shared FlightDetailData state.
 * It counts usable coupons and refills the available and selected coupon lists. When coupon info
 * exists, it sets the used and discount labels and the total price. It then picks the count
 * label's text, colour and background from the passenger count and the usable count. It changes
 * views, so it is posted to the UI thread.
 */
package com.weltetia.common.jdtravel;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.utils.PriceUtils;
import com.weltetia.corelib.utils.Log;

final class CouponCountUpdater implements Runnable {
    final FlightDetailActivity activity;

    CouponCountUpdater(FlightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Read once, before the two lists below are rebuilt, and used only for the count label
            // at the end.
            final int useableCount = FlightDetailData.countUsableCoupons();
            // The available and selected lists are both filled from the same filter-and-sort of
            // the coupon info, so the selection starts out equal to the available set.
            FlightDetailData.setAvailableCoupons(CouponInfo.sortByStyle(CouponInfo.lookupAllCanUseForList(FlightDetailData.getCouponInfo())));
            FlightDetailData.setSelectedCoupons(CouponInfo.sortByStyle(CouponInfo.lookupAllCanUseForList(FlightDetailData.getCouponInfo())));
            TextView jdCouponText = (TextView) activity.couponLayout.findViewById(R.id.jdtravel_coupon_count);
            TextView couponUsedText = (TextView) activity.couponLayout.findViewById(R.id.jdtravel_coupon_used);
            TextView couponValText = (TextView) activity.couponLayout.findViewById(R.id.jdtravel_coupon_val);
            // The used and discount labels and the total price are only set when coupon info is
            // non-empty. The branch further down can still hide those labels again.
            if (FlightDetailData.getCouponInfo() != null
                    && FlightDetailData.getCouponInfo().size() != 0) {
                final int jdCouponCount = FlightDetailData.countSelectedCoupons();
                Log.d("sampledev", "jdCouponCount = " + jdCouponCount);
                // Example: with 2 selected coupons, the used text is shown and the discount amount
                // appears followed by the yuan sign. With 0, the unusable text is shown and the
                // amount is hidden.
                if (jdCouponCount > 0) {
                    couponUsedText.setVisibility(View.VISIBLE);
                    couponUsedText.setText(activity.getString(R.string.fill_order_coupon_used));
                    couponValText.setVisibility(View.VISIBLE);
                    couponValText.setText(FlightDetailData.getDiscountAmountInt() + " 元");
                } else {
                    // 优惠券不可使用
                    if (Log.D) {
                        Log.d("FlightDetailActivity", "jdCouponCount -->> " + jdCouponCount);
                    }
                    couponUsedText.setVisibility(View.VISIBLE);
                    couponUsedText.setText(activity.getString(R.string.fill_order_coupon_unuseable));
                    couponValText.setVisibility(View.GONE);
                }
                // The total price is refreshed from the payable amount in both branches, formatted
                // by PriceUtils.
                activity.totalPriceText.setText(activity.getString(R.string.jdtravel_flight_detail_price,
                        PriceUtils.formatPrice(FlightDetailData.getPayableAmount())));
            }
            // The count label checks its cases in order: no passengers, then zero usable coupons,
            // then a count. With 0 passengers and 3 usable coupons, the add-passengers prompt wins
            // and the labels set above are hidden again.
            if (FlightDetailData.getPassengerCount() == 0) {
                jdCouponText.setText("添加乘机人后显示可用优惠券");
                jdCouponText.setTextColor(activity.getResources().getColor(R.color.flight_text_normal_gray_color));
                jdCouponText.setBackgroundResource(R.drawable.flight_list_item_selector);
                couponUsedText.setVisibility(View.GONE);
                couponValText.setVisibility(View.GONE);
            } else if (useableCount == 0) {
                jdCouponText.setText("无可用");
                jdCouponText.setTextColor(activity.getResources().getColor(R.color.flight_text_coupon_count_color));
                jdCouponText.setBackgroundResource(R.drawable.flight_list_item_selector);
                couponUsedText.setVisibility(View.GONE);
                couponValText.setVisibility(View.GONE);
            } else {
                // The count is prefixed to the useable text, so 3 becomes "3" plus that resource
                // string, drawn in white on the coupon background. The value label keeps whatever
                // the block above set.
                jdCouponText.setText(useableCount + activity.getString(R.string.fill_order_coupon_useable));
                jdCouponText.setTextColor(Color.parseColor("#ffffff"));
                jdCouponText.setBackgroundResource(R.drawable.jd_travel_coupon_bg);
                couponUsedText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure, such as a missing view, is only printed, and the section may be left
            // partly updated.
            e.printStackTrace();
        }
    }
}
