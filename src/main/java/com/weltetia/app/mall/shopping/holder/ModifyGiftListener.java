/*
 * On click, unless it is a repeat, logs the click and starts GiftPoolActivity with a Bundle. The
 * Bundle describes the gift pool, the sku and, when there is one, its pack.
 */
package com.weltetia.app.mall.shopping.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.activity.GiftPoolActivity;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;

import java.util.ArrayList;

/**
 * 可选赠品的“修改”：打开赠品池（pageData 赠品池，pageSku 商品，套装里的商品另带 pagePack，pageSource 20 由页面自己提交）。
 */
final class ModifyGiftListener implements View.OnClickListener {

    final CartExtra1ViewHolder holder;
    final CartResponseSku sku;
    final CartResponseSuit skuView;
    final CartResponseSuit suit;

    ModifyGiftListener(CartExtra1ViewHolder holder, CartResponseSku sku, CartResponseSuit skuView, CartResponseSuit suit) {
        this.holder = holder;
        this.sku = sku;
        this.skuView = skuView;
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_3C_ChangePresent", "", holder.getFragment(), "");
        Intent intent = new Intent(holder.baseActivity, GiftPoolActivity.class);
        Bundle bundle = new Bundle();
        // Wrapped in a new ArrayList, which putParcelableArrayList needs, whatever collection
        // getGiftPools returns.
        bundle.putParcelableArrayList("pageData", new ArrayList(sku.getGiftPools()));
        bundle.putParcelable("pageSku", new CartSkuGiftSummary(sku.getSkuId(), Integer.valueOf(sku.getNum())));
        // skuView is used in preference to suit. When both are null, no pagePack is put, and the
        // activity receives only pageData, pageSku and pageSource.
        CartResponseSuit pack = skuView != null ? skuView : suit;
        if (pack != null) {
            // The third argument of the pack summary is always null here.
            bundle.putParcelable("pagePack", new CartPackGiftSummary(pack.getPackId(), pack.getNum(), null, pack.getsType()));
        }
        bundle.putInt("pageSource", 20);
        intent.putExtras(bundle);
        // Started with startActivity, so no result comes back to this holder.
        holder.baseActivity.startActivity(intent);
    }
}
