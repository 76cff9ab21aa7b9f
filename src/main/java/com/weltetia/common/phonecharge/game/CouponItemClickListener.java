/*
 * Keeps the coupon activity's selection state in step whenever a coupon check box is toggled. The
 * activity's result string holds each selected id followed by a comma, and selectedCoupons,
 * selectedAmount (discounts scaled by 100) and number must all change along with it. A coupon with
 * couponType 1, or any coupon in single mode, replaces the whole selection, while other coupons
 * add to it until the amount passes maxAmount. The adapter is redrawn after every change so all
 * rows reflect the new state.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.phonecharge.model.DxqInfos;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

class CouponItemClickListener implements View.OnClickListener {

	final DxqInfos couponInfo;
	final GameChargeCouponActivity.CouponAdapter adapter;

	CouponItemClickListener(GameChargeCouponActivity.CouponAdapter adapter, DxqInfos couponInfo) {
		this.adapter = adapter;
		this.couponInfo = couponInfo;
	}

	@Override
	public void onClick(View v) {
		try {
			CheckBox cb = (CheckBox) v;
			// The trailing comma, together with the comma put in front of result in every check,
			// makes matches cover whole ids only, so "12," never matches inside "112,".
			String tmpCouponID = couponInfo.id + ",";
			if (cb.isChecked()) {
				if (adapter.activity.singleCouponMode == true || couponInfo.couponType == 1) {
					adapter.activity.result = couponInfo.id + ",";
					// The discount is scaled by 100 and truncated to int, so 5.5 becomes 550.
					adapter.activity.selectedAmount = (int) (couponInfo.discount * 100.0);
					adapter.activity.number = 1;
					adapter.activity.selectType = "4";
					adapter.activity.selectedCoupons.clear();
					adapter.activity.selectedCoupons.add(couponInfo);
				} else {
					adapter.activity.selectType = "3";
					// When a multi-select coupon is checked, any type-1 coupon already in the
					// selection clears it, because a type-1 coupon is always kept alone.
					for (int i = 0; i < adapter.activity.couponList.size(); i++) {
						if (("," + adapter.activity.result).contains("," + adapter.activity.couponList.get(i).id + ",")
								&& adapter.activity.couponList.get(i).couponType == 1) {
							adapter.activity.result = "";
							adapter.activity.selectedCoupons.clear();
							adapter.activity.selectedAmount = 0;
							adapter.activity.number = 0;
						}
					}

					// The running amount is compared before this coupon is added, so a coupon is
					// still accepted while the total is at or below maxAmount; once the total is
					// past it, newly checked coupons are unchecked and a toast explains the limit.
					if (adapter.activity.selectedAmount > adapter.activity.maxAmount) {
						if (!("," + adapter.activity.result).contains("," + tmpCouponID)) {
						    adapter.viewHolder.checkBox.setChecked(false);
							ToastUtils.shortToast("已超出商品总额，不需要再选");
						}
					} else {
						if (!("," + adapter.activity.result).contains("," + tmpCouponID)) {
							adapter.activity.result = adapter.activity.result + tmpCouponID;
							adapter.activity.selectedCoupons.add(couponInfo);
							adapter.activity.selectedAmount = (int) (adapter.activity.selectedAmount + couponInfo.discount * 100.0);
							adapter.activity.number++;
						}
					}
				}
			} else {
				if (("," + adapter.activity.result).contains("," + tmpCouponID)) {
					// The leading comma lets the first id match as well: result "3,7," with id 3
					// becomes ",3,7,", then ",7,", then "7,".
					adapter.activity.result = ("," + adapter.activity.result).replace("," + tmpCouponID, ",").substring(1);
					adapter.activity.selectedAmount = (int) (adapter.activity.selectedAmount - couponInfo.discount * 100.0);
					for (int i = 0; i < adapter.activity.selectedCoupons.size(); i++) {
						if (adapter.activity.selectedCoupons.get(i).id.equals(couponInfo.id)) {
							adapter.activity.selectedCoupons.remove(i);
							Log.d("GameChargeCouponActivity", "remove result info.id= " + couponInfo.id);
							break;
						}
					}
					Log.d("GameChargeCouponActivity", "remove result = " + adapter.activity.result);
					adapter.activity.number--;
				}
			}
			adapter.notifyDataSetChanged();
		} catch (Exception ex) {
			ToastUtils.shortToast("系统错误，请重试");
		}
	}
}
