/*
 * Presell payment callback: whenever the presell payment choice changes, the order controller
 * reloads the order using the same cartParam.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.PresellPaymentView;

final class PriceCheckCallback implements PresellPaymentView.PresellChangeCallback {
        final NewFillOrderActivity activity;

        PriceCheckCallback(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
		public void onPaymentChanged() {
			activity.orderController.reloadOrder(activity.cartParam);
		}
    }
