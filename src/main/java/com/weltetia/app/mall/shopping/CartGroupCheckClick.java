/*
 * Reacts to a shop group's checkbox being toggled. It swaps the select box background, writes the
 * selection into the shared ShopCartState singleton, notifies the group's change listener and
 * sends a statistics event. A click for which group.isRepeatClick() is true is ignored.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.corelib.utils.Log;

final class CartGroupCheckClick implements View.OnClickListener {
    final CartShopGroupView group;
    final CartShopGroupView.GroupViewHolder holder;
    
    CartGroupCheckClick(CartShopGroupView group, CartShopGroupView.GroupViewHolder holder) {
    	this.group = group;
    	this.holder = holder;
    }
    @Override
    public final void onClick(View v) {
        if (!group.isRepeatClick()) {
            // The cast throws ClassCastException if this listener is attached to anything but a
            // CheckBox.
            CheckBox cbx = (CheckBox)v;
            if (Log.D) {
                Log.d(CartShopGroupView.TAG, " getGroupView --->setOnClickListener isChecked : " + cbx.isChecked());
            }
            // The CheckBox has already toggled when onClick runs, so isChecked() gives the new
            // state.
            if (cbx.isChecked()) {
        	holder.selectBox.setBackgroundResource(R.drawable.cart_product_select_on);
        	ShopCartState.getInstance().selectShop(this.group.shopGroup);
            } else {
        	holder.selectBox.setBackgroundResource(R.drawable.cart_product_select_off);
        	ShopCartState.getInstance().unselectShop(this.group.shopGroup);
            }

            // The listener is called after ShopCartState is updated, so it sees the new selection.
            if (group.changeListener != null) {
        	group.changeListener.onSelectionChanged();
            }
            // For example, checked with shop id 42 gives "1_42".
            CartStatistics.sendMta(group.context, "Shopcart_CheckShop",
                    (cbx.isChecked() ? "1_" : "0_") + this.group.shopGroup.getShopId(), group.getPageInfo(), "");
        }
    }
}
