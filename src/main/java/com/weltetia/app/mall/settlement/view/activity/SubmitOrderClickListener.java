/*
 * Submit button handler. It logs the click, stamps lastClickTime, and copies the gift price-hiding
 * flag and the remark into currentOrder. It then calls submitOrder while ClickableResetThread
 * keeps the button disabled for three seconds.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.constant.Constants;

final class SubmitOrderClickListener implements View.OnClickListener {
        final NewFillOrderActivity activity;

        SubmitOrderClickListener(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onClick(View v) {
			activity.onClickEventWithPageId("Neworder_Submit",activity.getCrm(),activity.getOrderType()+"_"+Constants.dYTotalPrice+"_"+activity.getCommodityIds(),"SettleAccounts_OrderNew");
			if (activity.currentOrder == null) {
				return;
			}
			activity.lastClickTime = System.currentTimeMillis();
			if (activity.giftbuy) {
				activity.currentOrder.getNewCurrentOrderAddress().setGiftBuyHidePrice(activity.isGiftUnchecked());

			}
			// The time stamp and gift flag are set even when isCanClick rejects the tap.
			if (!CommonUtil.getInstance().isCanClick()) {
				return;
			}
			activity.submitButton.setClickable(false);
			new ClickableResetThread(this).start();
			// A hidden remark field leaves the order's remark untouched.
			if (activity.markEditText.getVisibility() == View.VISIBLE) {
				activity.currentOrder.setRemark(activity.markEditText.getText().toString());
			}
			activity.submitOrder();
		}
    }
