/*
 * Runnable that redraws the coupon row from activity.currentOrder's coupon info, then refreshes
 * the presale price view for non-presale orders. The row is hidden when coupons are forbidden.
 * Otherwise it shows how many coupons are usable, and either a prompt text or the discount amount,
 * with the text colour set by whether any coupon is selected.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.CouponInfo;
import com.weltetia.common.utils.PriceUtils;

import java.util.ArrayList;

final class CouponViewUpdater implements Runnable {
        final NewFillOrderActivity activity;

        CouponViewUpdater(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
			try {
				ArrayList<CouponInfo> allCanUseInfos = CouponInfo
						.lookupAllCanUseForList(activity.currentOrder
								.getCouponInfo());

				if (activity.currentOrder.getForbidCoupon()) {
					activity.couponLayout.setVisibility(View.GONE);
				} else {
					activity.couponLayout.setVisibility(View.VISIBLE);
					ArrayList<CouponInfo> selectedInfos = CouponInfo
							.lookupSelectedForList(activity.currentOrder
									.getCouponInfo());

					// The divider below the coupon row hides only when JD bean and balance are
					// both forbidden and gift cards are forbidden or absent; any one of them
					// allowed keeps it visible.
					if (activity.currentOrder.getForbidJdBean()
							&& activity.currentOrder.getForbidBalance()
							&& (activity.currentOrder.getForbidGiftCard() || activity
									.hasNoGiftInfo())) {
						activity.couponLine.setVisibility(View.GONE);
					} else {
						activity.couponLine.setVisibility(View.VISIBLE);
					}

					String couponName = activity.getOrderText("getGiftCart");
					if (TextUtils.isEmpty(couponName)) {
						couponName = activity.getResources().getString(
								R.string.fill_order_coupon_name);
					}
					activity.couponName.setText(couponName);
					// The dark colour is reset on every run, so a red colour left by an earlier
					// run with a selected coupon does not carry over.
					activity.couponUsed.setTextColor(activity.getResources()
							.getColor(R.color.c_262629));
					if (allCanUseInfos.isEmpty()) {
						activity.couponCount.setVisibility(View.GONE);
						activity.couponUsed.setText(activity
								.getString(R.string.fill_order_coupon_null_can_useable));
					} else {
						// autoParamFour takes the usable count only until autoParamReported is
						// set; later runs leave it unchanged.
						if (!activity.autoParamReported) {
							activity.autoParamFour = allCanUseInfos.size();
						}
						activity.couponCount.setText(allCanUseInfos.size()
								+ activity
										.getString(R.string.fill_order_coupon_useable));
						activity.couponCount.setVisibility(View.VISIBLE);
						activity.couponUsed.setVisibility(View.VISIBLE);
						if (selectedInfos == null || selectedInfos.isEmpty()) {
							activity.couponUsed.setText(activity
									.getString(R.string.fill_order_coupon_unuseable));
						} else {
							// The discount is formatted by PriceUtils.formatPrice and shown after
							// the "-¥" prefix.
							activity.couponUsed.setText("-¥"
									+ PriceUtils.formatPrice(activity.currentOrder
											.getDiscountAmount()));
							activity.couponUsed.setTextColor(activity.getResources().getColor(R.color.c_F23030));
						}
					}
				}
				
				if (!activity.currentOrder.getIsPresale()) {
					activity.updatePricePresaleView();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
    }
