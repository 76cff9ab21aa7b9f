/*
 * Handles a tap on a pack's title: it logs a Shopcart_Suit click with the pack id, then opens the
 * pack's linkUrl through CartHelper.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 点击套装标题：打开套装的活动页（linkUrl）。
 */
final class PackRootClickListener implements View.OnClickListener {

    final CartPackViewHolder holder;
    final CartResponseSuit suit;

    PackRootClickListener(CartPackViewHolder holder, CartResponseSuit suit) {
        this.holder = holder;
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        // Unlike the quantity listeners, this one makes no repeat-click check.
        CartHelper.sendClickData(holder.baseActivity, "Shopcart_Suit", suit.getSuitId(), holder.getFragment(), "");
        CartHelper.openUrl(holder.baseActivity, suit.linkUrl);
    }
}
