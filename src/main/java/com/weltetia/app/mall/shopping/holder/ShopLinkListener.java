/*
 * Opens a shop's home page. It logs the shop id, then jumps to the "mainshop" destination with a
 * Bundle holding a small JSON of shopId and venderId.
 */
package com.weltetia.app.mall.shopping.holder;

import android.os.Bundle;
import android.view.View;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.jump.JumpUtil;

/**
 * 点击店铺名：进入店铺首页。
 */
final class ShopLinkListener implements View.OnClickListener {

    final CartShopViewHolder holder;

    ShopLinkListener(CartShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_Shopid", "" + holder.shop.shopId, holder.getFragment(), "");
        Bundle bundle = new Bundle();
        // The JSON is built by string concatenation, so shopId 12 and venderId 34 give
        // {"shopId":"12","venderId":"34"}, with both ids quoted as strings.
        bundle.putString("brand.json", "{\"shopId\":\"" + holder.shop.shopId + "\",\"venderId\":\"" + holder.shop.venderId + "\"}");
        JumpUtil.execJumpByDes("mainshop", holder.baseActivity, bundle);
    }
}
