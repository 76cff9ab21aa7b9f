/*
 * Handles the delete choice of the long-press dialog by sending a quantity of 0 for the item
 * through the holder's cartUpdater. A standalone item goes in the sku list; an item inside a pack
 * goes as the single entry of a pack summary.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.ui.JDDialog;
import java.util.ArrayList;

/**
 * 长按弹窗的“删除”：数量改为 0 即从购物车删除（套装里的单品作为套装的一项提交）。
 */
final class RemoveRightListener implements View.OnClickListener {

    final CartSkuViewHolder holder;
    final CartResponseSku sku;
    final CartResponseSuit suit;
    final JDDialog dialog;

    RemoveRightListener(CartSkuViewHolder holder, CartResponseSku sku, CartResponseSuit suit, JDDialog dialog) {
        this.holder = holder;
        this.sku = sku;
        this.suit = suit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The dialog is already dismissed at this point, so without an updater the tap simply does
        // nothing.
        if (holder.cartUpdater == null) {
            return;
        }
        if (suit == null) {
            ArrayList<CartSkuSummary> skus = new ArrayList<>();
            skus.add(new CartSkuSummary(sku.getSkuId(), Integer.valueOf(0)));
            holder.cartUpdater.updateCart(holder.baseActivity, skus, null, true, holder.getParentView());
        } else {
            // The pack keeps its current count and type and only the item inside it is set to 0;
            // for example, a pack with count 2 is sent with count 2 and one item of count 0.
            CartPackSummary pack = new CartPackSummary(suit.getSuitId(), Integer.valueOf(suit.getNum()), suit.getsType());
            pack.addSku(new CartSkuSummary(sku.getSkuId(), Integer.valueOf(0)));
            ArrayList<CartPackSummary> packs = new ArrayList<>();
            packs.add(pack);
            holder.cartUpdater.updateCart(holder.baseActivity, null, packs, true, holder.getParentView());
        }
    }
}
