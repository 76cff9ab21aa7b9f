/*
 * Shipping callback that moves out-of-stock items out of the cart through OutOfStockHandler. It
 * uses the activity's current order and selected cart info, and a retract listener whose code
 * depends on the step.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.OutOfStockHandler;
import com.weltetia.app.mall.settlement.ShippingCallback;

/**
 * 无货商品移出购物车：移出后由 RetractCartListener 重新加载订单；4001 来自部分无货弹窗的“移除无货商品”
 */
final class FillOrderRetractListener implements ShippingCallback {
    final NewFillOrderActivity activity;

    FillOrderRetractListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStepChanged(int step) {
        // Step 4001 maps to code 1001 and every other step to 1002; for example, 4001 gives 1001
        // and 4002 gives 1002.
        new OutOfStockHandler(activity, null, activity.currentOrder, activity, activity.selectedCartInfo,
                activity.createRetractListener(step == 4001 ? 1001 : 1002)).handleOutOfStock();
    }
}
