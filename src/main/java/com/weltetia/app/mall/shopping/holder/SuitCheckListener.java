/*
 * Sends a pack's check toggle through the holder's cartUpdater as a single pack summary. A
 * top-level pack is sent as itself, while a nested pack is wrapped as an entry of its enclosing
 * pack.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;

/**
 * 勾选/取消套装并提交；嵌套的套装作为外层套装里的一项提交（sType 24）。
 */
final class SuitCheckListener implements View.OnClickListener {

    final CartPackViewHolder holder;
    final CartResponseSuit pack;
    final CartResponseSuit parentSuit;

    SuitCheckListener(CartPackViewHolder holder, CartResponseSuit pack, CartResponseSuit parentSuit) {
        this.holder = holder;
        this.pack = pack;
        this.parentSuit = parentSuit;
    }

    @Override
    public void onClick(View v) {
        // A true isRepeatClick or a missing updater ends the click without a request.
        if (holder.isRepeatClick() || holder.cartUpdater == null) {
            return;
        }
        CartPackSummary summary;
        if (parentSuit == null) {
            summary = new CartPackSummary(pack.getSuitId(), Integer.valueOf(pack.getNum()), pack.getsType());
        } else {
            summary = new CartPackSummary(parentSuit.getSuitId(), Integer.valueOf(parentSuit.getNum()), parentSuit.getsType());
            // The nested pack is identified by getPackId rather than getSuitId, keeps its own
            // count and is tagged sType "24"; the outer summary carries the enclosing pack's id,
            // count and type.
            CartSkuSummary nested = new CartSkuSummary(pack.getPackId(), pack.getNum());
            nested.setsType("24");
            summary.addSku(nested);
        }
        holder.cartUpdater.updatePackCheck(holder.baseActivity, summary, holder.getParentView());
    }
}
