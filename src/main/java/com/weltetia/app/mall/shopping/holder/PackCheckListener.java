/*
 * Passes a pack's checkbox state to the holder's updateCartData with no item, and with parentSuit
 * as the enclosing pack when packs are nested.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;
import android.widget.CheckBox;
import com.weltetia.common.entity.cart.CartResponseSuit;

/**
 * 编辑态勾选/取消套装（嵌套时在外层套装 parentSuit 里）。
 */
final class PackCheckListener implements View.OnClickListener {

    final CartPackViewHolder holder;
    final CartResponseSuit pack;
    final CartResponseSuit parentSuit;

    PackCheckListener(CartPackViewHolder holder, CartResponseSuit pack, CartResponseSuit parentSuit) {
        this.holder = holder;
        this.pack = pack;
        this.parentSuit = parentSuit;
    }

    @Override
    public void onClick(View v) {
        // The view must be a CheckBox, and its checked state already includes this tap when the
        // listener runs.
        holder.updateCartData(((CheckBox) v).isChecked(), pack, null, parentSuit);
    }
}
