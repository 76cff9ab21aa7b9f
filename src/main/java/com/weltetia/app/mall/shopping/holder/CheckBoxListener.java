/*
 * Applies a shop checkbox's state to every suit and sku row of that shop through
 * holder.updateCartData.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import android.widget.CheckBox;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 编辑态勾选/取消整个店铺：店铺里每个套装、单品都选中或取消。
 */
final class CheckBoxListener implements View.OnClickListener {

    final CartShopViewHolder holder;

    CheckBoxListener(CartShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // By the time onClick runs, the CheckBox has already toggled, so this is the new state. v
        // must be a CheckBox or the cast throws.
        boolean checked = ((CheckBox) v).isChecked();
        // Other item types in the summary are left alone. holder.shop and its summary must not be
        // null.
        for (Object item : holder.shop.getCartSummary()) {
            if (item instanceof CartResponseSuit) {
                holder.updateCartData(checked, (CartResponseSuit) item, null, null);
            } else if (item instanceof CartResponseSku) {
                holder.updateCartData(checked, null, (CartResponseSku) item, null);
            }
        }
    }
}
