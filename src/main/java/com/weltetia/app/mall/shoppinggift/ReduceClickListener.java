/*
 * Lowers the main goods' quantity by one, guarded by the activity's canClick flag. It clears the
 * flag and refreshes the number buttons. It then sends a cart update with the new count and the
 * ids of the main goods, wrap and card, and the activity's HTTP listener handles the reply.
 */
package com.weltetia.app.mall.shoppinggift;

import android.view.View;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class ReduceClickListener implements View.OnClickListener {
    final GiftShoppingActivity activity;

    ReduceClickListener(GiftShoppingActivity giftShoppingActivity) {
        this.activity = giftShoppingActivity;
    }

    @Override
    public final void onClick(View view) {
        Log.d("GiftShoppingActivity", "========Reduce========");
        // canClick is cleared before the request, so further taps only log until it is set true
        // again.
        if (this.activity.canClick) {
            this.activity.canClick = false;
            this.activity.prepareNumChange();
            this.activity.refreshPage(this.activity.updateNumButtons(this.activity.singleProductNumEt, this.activity.singleNumAdd, this.activity.singleNumReduce, 1000, 101));
            GiftCartData cartData = this.activity.cartData;
            HttpGroup.OnCommonListener listener = this.activity.getHttpListener();
            if (cartData != null) {
                JSONObject params = new JSONObject();
                // mainGoods, wrapGoods and greetingGoods must be non-null here. For example, a num
                // of 3 sends 2.
                int num = cartData.mainGoods.num - 1;
                try {
                    params.put("curr", 1);
                    params.put("nums", GiftCartApi.buildCartNums(cartData, num));
                    params.put("wids", cartData.mainGoods.skuId + "," + cartData.wrapGoods.skuId + "," + cartData.greetingGoods.skuId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GiftCartApi.updateGiftCart(this.activity, params, listener);
            }
            return;
        }
        Log.d("GiftShoppingActivity", "not click!return");
    }
}
