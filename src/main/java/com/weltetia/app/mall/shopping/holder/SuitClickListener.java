/*
 * Opens the product page of a chosen extended-warranty service item, passing its id, name, image
 * and display price with a shoppingCart_product source, unless isRepeatClick reports true.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.entity.cart.CartResponseSku;

/**
 * 点击已选的延保服务：打开服务商品的详情。
 */
final class SuitClickListener implements View.OnClickListener {

    final CartExtra1ViewHolder holder;
    /**
     * The service item is captured at construction rather than read from the holder.
     */
    final CartResponseSku ybSku;

    SuitClickListener(CartExtra1ViewHolder holder, CartResponseSku ybSku) {
        this.holder = holder;
        this.ybSku = ybSku;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        CartHelper.toProductDetail(holder.baseActivity, ybSku.getSkuId(), ybSku.getName(), ybSku.getImgUrl(), ybSku.getPriceShow(),
                new SourceEntity("shoppingCart_product", null), true, false);
    }
}
