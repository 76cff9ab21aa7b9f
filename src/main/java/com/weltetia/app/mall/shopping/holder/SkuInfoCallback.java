/*
 * When the spec dialog reports a new skuId, stores it in CartEngine.triggerSkuId and posts a
 * cartSkuChanged CartEvent.
 */
package com.weltetia.app.mall.shopping.holder;

import com.weltetia.app.mall.shopping.cartdialog.CartChangeInfoDialog;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.app.mall.shopping.event.CartEvent;

import de.greenrobot.event.EventBus;

/**
 * 换了规格：记下换成的商品，通知购物车重新加载。
 */
final class SkuInfoCallback implements CartChangeInfoDialog.ChangeListener {

    final CartSkuViewHolder holder;

    SkuInfoCallback(CartSkuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSkuChanged(String skuId) {
        // The id is stored before the event is posted, so code reacting to the event can already
        // read it.
        CartEngine.getInstance().triggerSkuId = skuId;
        EventBus.getDefault().post(new CartEvent("cartSkuChanged"));
    }
}
