/*
 * Handles toggles of the bean-deduction checkbox owned by a VirtualPayPartView, reading that
 * part's order, callback, checkbox and loaded flag. A toggle is logged, then may be reverted with
 * a result code sent through the callback, or else recorded on the order. The owner's numeric
 * total is requested only once the part has loaded.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.common.entity.UsedJdbean;
import com.weltetia.common.entity.UserInfoJDBeanEntity;

import java.io.Serializable;

class JdBeanCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final VirtualPayPartView part;

	JdBeanCheckedListener(VirtualPayPartView part) {
		this.part = part;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// While the page is not usable, the toggle is ignored, and the checkbox keeps its new state.
		if (part.order == null
			|| part.callback != null && !part.callback.isEnabled())
		{
			return;
		}
		UsedJdbean jdbean = part.order.getCurrJdbean();
		if (jdbean == null) {
			return;
		}

		FillOrderMtaUtils.onClickEventWithPageId("Neworder_JDBean",
			isChecked ? "on" : "off", SettlementTextHelper.getOrderType(part.order),
			"SettleAccounts_OrderNew");

		//未开通支付密码
		if (isChecked && !part.order.getIsOpenPaymentPassword()
			&& part.order.isJdBean())
		{
			// Unchecking here re-enters onCheckedChanged with isChecked false, which skips both
			// revert blocks, logs "off" and records false on the order.
			part.jdBeanCheckBox.setChecked(false);
			String tips = part.order.getOpenPasswordTip();
			// Falls back to a resource string when the order supplies no tip.
			if (TextUtils.isEmpty(tips)) {
				tips = part.context.getString(R.string.payment_jdbean_lock);
			}
			if (part.callback != null) {
				part.callback.onSerializableResult(1000, tips);
			}
			return;
		}

		boolean realName = false;
		UserInfoJDBeanEntity entity = part.order.getUserInfo();
		if (entity != null) {
			realName = entity.isNeedJdBeanRealName();
		}
		// The real-name check applies only after showJdBeanView has set jdBeanLoaded, so the
		// programmatic setChecked during the first fill is not reverted.
		if (part.jdBeanLoaded && isChecked && realName) {
			part.jdBeanCheckBox.setChecked(false);
			part.callback.onSerializableResult(1005, (Serializable) null);
			return;
		}

		part.order.setIsUseJdBean(isChecked);
		// The order flag is updated on every accepted toggle, but the callback gets the usable
		// count only after loading, so the initial fill sends no result.
		if (part.jdBeanLoaded && part.callback != null) {
			part.callback.onDoubleResult(isChecked, jdbean.getCanUseJdBeanCount());
		}
	}
}
