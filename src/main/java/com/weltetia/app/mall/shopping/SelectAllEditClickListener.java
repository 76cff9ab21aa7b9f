/*
 * Rebuilds the engine's selection locally for edit mode, without any request. It clears every
 * selected sku and pack, refills them from the cart info when the box is checked, then redraws the
 * list.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;
import com.weltetia.app.mall.shopping.engine.cartengine.CartEngine;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartResponseInfo;
import com.weltetia.common.entity.cart.CartResponseShop;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuSummary;

/**
 * 编辑态的全选框：勾选时选中全部单品与套装，取消时全部取消。
 */
final class SelectAllEditClickListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;

    SelectAllEditClickListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The box has already flipped when onClick runs, so isChecked is the new state.
        boolean checked = ((CheckBox) v).isChecked();
        CartHelper.sendClickData(fragment.thisActivity, "Shopcart_CheckAll", checked ? "1" : "0", fragment, "");
        CartEngine engine = CartEngine.getInstance();
        // Clearing first makes an unchecked box mean nothing is selected, and keeps a checked box
        // from leaving stale entries behind.
        engine.getSelectedSkus().clear();
        engine.getSelectedPacks().clear();
        // The sold-off count is also reset to zero on both paths; nothing in this loop counts it
        // back up.
        engine.soldOffSelectedCount = 0;
        CartResponseInfo info = engine.getCartInfo();
        // With no cart info loaded, even a checked box leaves the selection empty.
        if (checked && info != null) {
            for (CartResponseShop shop : info.getCartResponseShops()) {
                for (Object item : shop.getCartSummary()) {
                    if (item instanceof CartResponseSuit) {
                        CartResponseSuit suit = (CartResponseSuit) item;
                        // A suit becomes a pack keyed by suitId that holds every sku of the suit;
                        // a repeated suitId overwrites the earlier entry.
                        CartPackSummary pack = new CartPackSummary(suit.getSuitId(), Integer.valueOf(suit.getNum()), suit.getsType());
                        for (Object sku : suit.getSkus()) {
                            pack.addSku((CartSkuSummary) sku);
                        }
                        engine.getSelectedPacks().put(suit.getSuitId(), pack);
                    } else if (item instanceof CartSkuSummary) {
                        CartSkuSummary sku = (CartSkuSummary) item;
                        // Only the id and number are copied into a new summary, keyed by skuId.
                        engine.getSelectedSkus().put(sku.getSkuId(), new CartSkuSummary(sku.getSkuId(), sku.getNum()));
                    }
                }
            }
        }
        // The null first argument and true flag redraw the existing adapter from the new
        // selection.
        fragment.updateCartAdapter(null, fragment.getPresenter().getCartAdapter(), true);
    }
}
