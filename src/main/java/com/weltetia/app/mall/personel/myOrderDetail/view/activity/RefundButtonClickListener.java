/*
 * Click handler shared by four ApplyForRefundActivity buttons. It switches on the clicked view's
 * id to select the unreceived or received tab, open the reason dialog, or submit the refund; any
 * other id does nothing.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;

final class RefundButtonClickListener implements View.OnClickListener {

	final ApplyForRefundActivity activity;

	RefundButtonClickListener(final ApplyForRefundActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			// 没收到货按钮
		case R.id.apply_for_refund_unreceived_btn:
			activity.selectUnreceivedTab();
			break;
			// 收到货按钮
		case R.id.apply_for_refund_received_btn:
			activity.selectReceivedTab();
			break;
			// 点击选择原因按钮
		case R.id.apply_for_refund_reason_select:
			activity.showReasonDialog();
			break;
			// 提交退货
		case R.id.apply_for_refund_submit_button:
			activity.submitRefund();
			break;
		}
	}
}
