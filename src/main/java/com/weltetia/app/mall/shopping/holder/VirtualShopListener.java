/*
 * Handles a tap on a virtual shop header by logging its promotionId and opening the shop's
 * linkUrl; no repeat-click check is made.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.app.mall.shopping.CartHelper;

/**
 * 虚拟店铺（venderId 小于 0，如满减活动分组）：打开它的活动页。
 */
final class VirtualShopListener implements View.OnClickListener {

    final CartShopViewHolder holder;

    VirtualShopListener(CartShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_VirtualShop", holder.shop.promotionId, holder.getFragment(), "");
        CartHelper.openUrl(holder.baseActivity, holder.shop.linkUrl);
    }
}
