package com.weltetia.common.phonecharge;

import android.view.View;
import android.widget.Toast;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.phonecharge.model.DxqInfo;
import com.weltetia.jdsdk.utils.Md5Encrypt;

/**
 * The confirm screen's submit, behind sign-in: the order is paid with beans (payType 9, the most
 * the order allows) when their check is on, else with the selected coupon (3 when it covers the
 * face value, else 8, or 10 for a coupon of type 1), else online (0); beans and coupons need the
 * pay password, which goes out hashed. The "set as default" check gives initFlag.
 */
final class SubmitClickListener implements View.OnClickListener {
	final PhoneChargeConfirmActivity activity;
	final ChargeOrderInfo chargeOrderInfo;

	SubmitClickListener(PhoneChargeConfirmActivity activity, ChargeOrderInfo chargeOrderInfo) {
		this.activity = activity;
		this.chargeOrderInfo = chargeOrderInfo;
	}

	public void onClick(View view) {
		LoginUser.getInstance().executeLoginRunnable(activity, new Runnable() {
			public void run() {
				submit();
			}
		});
	}

	void submit() {
		ChargeOrderInfo order = chargeOrderInfo;
		order.setPayType("0");
		order.setCouponIds("");
		order.setCouponMoney("0");
		order.setUsedJingdouNum("0");
		if (activity.jdBeanCheck.isChecked()) {
			order.setPayType("9");
			order.setUsedJingdouNum(String.valueOf(activity.maxJdBeans));
		} else if (activity.couponCheck.isChecked() && activity.selectedIndex >= 0 && activity.selectedIndex < activity.coupons.size()) {
			DxqInfo coupon = (DxqInfo) activity.coupons.get(activity.selectedIndex);
			order.setPayType(coupon.discount >= activity.faceValue ? "3" : coupon.couponType == 1 ? "10" : "8");
			order.setCouponIds(coupon.id);
			order.setCouponMoney(String.valueOf((int) coupon.discount));
		}
		String password = activity.passwordInput.getText().toString().trim();
		if (!"0".equals(order.getPayType()) && activity.payPasswordOpened && "".equals(password)) {
			Toast.makeText(activity, "请输入支付密码", Toast.LENGTH_SHORT).show();
			return;
		}
		order.setPayPassword("".equals(password) ? "" : Md5Encrypt.md5(password));
		order.setInitFlag(activity.defaultCheck.isChecked() ? "1" : "0");
		activity.submitOrder(order);
	}
}
