/*
 * Runnable that opens the fill-order screen with the controller's SKU, quantity and order info.
 * Delivery, gift pool and ybList extras are added only when present.
 */
package com.weltetia.app.mall.easybuy;

import android.content.Intent;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import com.weltetia.app.mall.settlement.view.activity.NewFillOrderActivity;

class FillOrderLauncher implements Runnable {
    final NewEasyBuyController controller;

    FillOrderLauncher(NewEasyBuyController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(controller.myActivity, NewFillOrderActivity.class);
        intent.putExtra("sourceType", 2);
        intent.putExtra("wareId", controller.skuId);
        intent.putExtra("wareNum", controller.skuNumber);
        // Optional extras are skipped when empty, so the target screen finds them absent rather
        // than empty.
        if (!TextUtils.isEmpty(controller.deliveryId)) {
            intent.putExtra("deliveryId", controller.deliveryId);
        }
        if (controller.giftPoolsId != null && !controller.giftPoolsId.isEmpty()) {
            intent.putExtra("3cGiftPoolsId", controller.giftPoolsId);
        }
        if (controller.ybList != null && !controller.ybList.isEmpty()) {
            intent.putExtra("ybList", controller.ybList);
        }
        // Added without a check, so the extra is present even when submitOrderInfo is null.
        intent.putExtra("selectedCartResponseInfo", controller.submitOrderInfo);
        try {

            controller.myActivity.startActivity(intent);

        } catch (AndroidRuntimeException e) {

            // Starting an activity from a non-Activity context throws AndroidRuntimeException
            // unless FLAG_ACTIVITY_NEW_TASK is set, so the launch is retried once with that flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            controller.myActivity.startActivity(intent);
        }
    }
}
