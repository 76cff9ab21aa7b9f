/*
 * Works in two steps. onClick logs a click and queues an async cartCouponList request for this
 * shop, with this object as the listener. onEnd then turns the response's receiveList and takeList
 * into coupon entries and posts the dialog to the activity, so the dialog opens only after the
 * network reply.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.cartdialog.CouponDialog;
import com.weltetia.common.entity.cart.CartCouponEntry;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 店铺的“领券”：取店铺的优惠券（cartCouponList：可领的 receiveList，已领可用的 takeList），在底部弹窗里列出。
 */
final class CouponClickListener implements View.OnClickListener, HttpGroup.OnEndListener {

    final CartShopViewHolder holder;

    CouponClickListener(CartShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        // Self-operated shops (venderType 99) log a different event id; the label carries the
        // vender id as a string.
        CartHelper.sendClickData(holder.baseActivity, holder.shop.venderType == 99 ? "Shopcart_ZYCoupon" : "Shopcart_ShopCoupon",
                "" + holder.shop.venderId, holder.getFragment(), "");
        JSONObject body = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put.
        try {
            body.put("venderId", holder.shop.venderId);
            body.put("shopId", holder.shop.shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("cartCouponList");
        setting.setJsonParams(body);
        setting.setListener(this);
        // Returns at once; the result arrives later in onEnd.
        holder.baseActivity.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObject json = response.getJSONObject();
        // 自营（venderType 99）的券 shopType 为 1，店铺券为 2：领券时据此走不同的领取
        int shopType = holder.shop.venderType == 99 ? 1 : 2;
        // Both lists are built before posting, so the Runnable only has to show the dialog.
        final ArrayList<CartCouponEntry> receiveList = CartCouponEntry.toList(json.optJSONArray("receiveList"), holder.shop.shopName, shopType);
        final ArrayList<CartCouponEntry> takeList = CartCouponEntry.toList(json.optJSONArray("takeList"), holder.shop.shopName, shopType);
        holder.baseActivity.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the Runnable runs, so a response that arrives after the page is
                // detached shows nothing.
                if (holder.isAdded()) {
                    // The last argument is "B" when isTakeCouponPlanB is set, and "A" otherwise.
                    new CouponDialog(holder.baseActivity, receiveList, takeList, holder.shop.venderType,
                            holder.shop.isTakeCouponPlanB ? "B" : "A").show();
                }
            }
        });
    }
}
