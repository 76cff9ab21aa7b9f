/*
 * Handles a quantity picked in the count dialog. It refreshes the page with the new count, then
 * sends a gift cart update that the activity's HTTP listener answers. The update carries three SKU
 * ids (main goods, wrap, greeting card) and their counts. Dialog errors are only logged.
 */
package com.weltetia.app.mall.shoppinggift;

import com.weltetia.app.mall.shopping.cartdialog.EditProductCountDialog;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改商品数量回调
 *
 */
final class CountChangeListener implements EditProductCountDialog.CountChangeListener {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /**
     * 构造方法
     */
    CountChangeListener(GiftShoppingActivity activity) {
        this.activity = activity;
    }

    /**
     * 重写对应方法
     */
    @Override
    public final void onError(){
        Log.d("GiftShoppingActivity", "textChangeListener onError= ");
    }

    /**
     * 重写对应方法
     */
    @Override
    public final void onNumSelected(int count) {
        Log.d("GiftShoppingActivity", "textChangeListener = " + this);
        activity.refreshPage(count);
        JSONObject param = new JSONObject();
        try {
            param.put("curr", 1);
            // Counts match wids by position. For example, a count of 3 gives "3,1,1", so the main
            // goods get 3 and the wrap and the card get 1 each.
            param.put("nums", count + ",1,1");
            param.put("wids", activity.getCartData().mainGoods.skuId + "," + activity.getCartData().wrapGoods.skuId
                    + "," + activity.getCartData().greetingGoods.skuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GiftCartApi.updateGiftCart(activity, param, activity.getHttpListener());
    }
}
