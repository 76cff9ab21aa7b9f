/*
 * Click handler for a shop group's free-shipping link: unless the click is a repeat, it logs an
 * MTA event and opens the freight rule dialog anchored on the group's freightDialogParent.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.corelib.utils.Log;

/**
 *  免运费
 */

class FreeShippingClickListener implements View.OnClickListener {

    final CartShopGroupView parent;

    FreeShippingClickListener(CartShopGroupView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if(Log.D){
            Log.d(CartShopGroupView.TAG, " getGroupView ---> pieceOrderView() : ");
        }
        if (!parent.isRepeatClick()) {
            // 上报 mta 点击免运费 统计
            ShoppingCartUtil.sendMtaEvent(parent.context, "Shopcart_FreeShipping", "", parent.getMtaPageParam(), "");
            // Uses the server's ruleInfo.freeShippingText when the page entity, ruleInfo and that
            // text are all present, and falls back to the cart_shop_freight_rule_introduce string
            // resource otherwise.
            if (ShopCartState.getInstance().getPageEntity() != null &&
                    ShopCartState.getInstance().getPageEntity().ruleInfo != null && !TextUtils.isEmpty(ShopCartState.getInstance().getPageEntity().ruleInfo.freeShippingText)) {
                CartStatistics.showFreightRuleDialog(parent.context, ShopCartState.getInstance().getPageEntity().ruleInfo.freeShippingText, parent.freightDialogParent);
            } else {
                CartStatistics.showFreightRuleDialog(parent.context, parent.context.getResources().getString(R.string.cart_shop_freight_rule_introduce), parent.freightDialogParent);
            }
        }
    }
}
