/*
 * Click handler for a shop's freight rule link that opens the freight rule dialog on
 * freightDialogParent; unlike the free-shipping link it logs no MTA event, and repeat clicks are
 * ignored.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.corelib.utils.Log;

/**
 * 店铺运费规则点击
 */

class FreightRuleClickListener implements View.OnClickListener {

    final CartShopGroupView parent;

    FreightRuleClickListener(CartShopGroupView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if(Log.D){
            Log.d(CartShopGroupView.TAG, " getGroupView ---> pieceOrderView() : ");
        }
        if (!parent.isRepeatClick()) {
            // Shows ruleInfo.freightRuleText when the page entity, ruleInfo and that text are all
            // present; a missing piece or empty text falls back to the
            // cart_shop_freight_rule_introduce string resource.
            if (ShopCartState.getInstance().getPageEntity() != null &&
                    ShopCartState.getInstance().getPageEntity().ruleInfo != null &&
                    !TextUtils.isEmpty(ShopCartState.getInstance().getPageEntity().ruleInfo.freightRuleText)) {
                CartStatistics.showFreightRuleDialog(parent.context, ShopCartState.getInstance().getPageEntity().ruleInfo.freightRuleText, parent.freightDialogParent);
            } else {
                CartStatistics.showFreightRuleDialog(parent.context, parent.context.getResources().getString(R.string.cart_shop_freight_rule_introduce), parent.freightDialogParent);
            }
        }
    }
}
