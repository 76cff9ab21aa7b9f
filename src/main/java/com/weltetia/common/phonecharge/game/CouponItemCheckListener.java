/*
 * Keeps the coupon activity's selection state in step with a coupon check box: the
 * comma-terminated selectedIds string, the selectedCoupons list, discountTotal (discount times
 * 100) and the count number. A type-1 coupon replaces any earlier selection. Other coupons
 * accumulate, once any selected type-1 coupon has been dropped. The adapter then redraws, and any
 * exception shows a retry toast.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.phonecharge.model.DxqInfos;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

// 优惠券选择事件
final class CouponItemCheckListener implements View.OnClickListener {
	
	private final GameChargeCouponActivity.CouponAdapter adapter;
	
	private final DxqInfos info;
	
	CouponItemCheckListener(GameChargeCouponActivity.CouponAdapter adapter, DxqInfos info) {
		super();
		
		this.adapter = adapter;
		this.info = info;
	}
	
	public final void onClick(View v) {
		try {
			CheckBox box = (CheckBox) v;
			boolean isCheck = box.isChecked();
			
			// A comma is also prepended to selectedIds in the checks below, so this trailing comma
			// makes contains match whole ids only. For id 1 the key is ",1,", which ",12,34," does
			// not contain.
			String checkId = this.info.id + ",";
			
			if (isCheck) {
				if (info.couponType == 1) {
					adapter.activity.selectedIds = info.id + ",";
					adapter.activity.discountTotal = (int) (info.discount * 100.0);
					adapter.activity.number = 1;
					adapter.activity.couponTypeCode = "4";
					adapter.activity.selectedCoupons.clear();
					adapter.activity.selectedCoupons.add(info);
				} else {
					adapter.activity.couponTypeCode = "3";
					for (int i = 0; i < adapter.activity.couponList.size(); i++) {
						// A type-1 coupon that is currently selected clears the whole selection
						// first, so it is never combined with other coupons.
						if (("," + adapter.activity.selectedIds).contains("," + adapter.activity.couponList.get(i).id + ",")) {
							if (adapter.activity.couponList.get(i).couponType == 1) {
								adapter.activity.selectedIds = "";
								adapter.activity.selectedCoupons.clear();
								adapter.activity.discountTotal = 0;
								adapter.activity.number = 0;
							}
						}
					}
					
					
					// The cap compares payMoney with the total before this coupon is added. A new
					// coupon is refused, and the holder's box unchecked, only once the total
					// already exceeds payMoney.
					if (adapter.activity.discountTotal > adapter.activity.payMoney) {
						if (!("," + adapter.activity.selectedIds).contains("," + checkId)) {
							adapter.holder.checkBox.setChecked(false);
							ToastUtils.shortToast("已超出商品总额，不需要再选");
						}
					} else {
						if (!("," + adapter.activity.selectedIds).contains("," + checkId)) {
							adapter.activity.addSelectedId(checkId);
							adapter.activity.selectedCoupons.add(info);
							adapter.activity.discountTotal += (info.discount * 100.0);
							adapter.activity.number += 1;
						}
					}
				}
				
			} else {
				if (("," + adapter.activity.selectedIds).contains("," + checkId)) {
					// For id 12 with "12,34,", replacing ",12," in ",12,34," gives ",34,", and
					// dropping the first character leaves "34,".
					adapter.activity.selectedIds = ("," + adapter.activity.selectedIds).replace("," + checkId, ",").substring(1);
					adapter.activity.discountTotal -= (info.discount * 100.0);

					for (int i = 0; i < adapter.activity.selectedCoupons.size(); i++) {
						if (adapter.activity.selectedCoupons.get(i).id.equals(info.id)) {
							adapter.activity.selectedCoupons.remove(i);
							Log.d("GameChargeCouponActivity", "remove result info.id= " + info.id);
							break;
						}
					}

					Log.d("GameChargeCouponActivity", "remove result = " + adapter.activity.selectedIds);
					
					adapter.activity.number -= 1;
				}
			}
			
			// 更新UI
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			ToastUtils.shortToast("系统错误，请重试");
		}
	}
}
