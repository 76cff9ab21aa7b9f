/*
 * Handles the shop checkbox by asking the group's interactor to select or unselect the shop,
 * passing along the group view, then sends a statistics event. Unlike CartGroupCheckClick, it does
 * not touch ShopCartState itself.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.corelib.utils.Log;

final class CartShopSelectClick implements View.OnClickListener {
	final CartShopGroupView group;
	
    CartShopSelectClick(CartShopGroupView group) {
    	this.group = group;
    }
    @Override
    public final void onClick(View v) {
        // This handler passes 900 here, where the other handlers call the no-argument
        // isRepeatClick().
        if (!group.isRepeatClick(900)) {
            CheckBox cbx = (CheckBox)v;
            if (Log.D) {
                Log.d(CartShopGroupView.TAG, " getGroupView ---> setOnClickListener isChecked : " + cbx.isChecked());
            }
            // The parameter is built from the new checked state before the interactor runs. For
            // example, unchecked with shop id 7 gives "0_7".
            String params = (cbx.isChecked() ? "1_" : "0_") + this.group.shopGroup.getShopId();
            if (cbx.isChecked()) {
                if (this.group.interactor != null) {
                    this.group.interactor.selectShop(group.context, this.group.shopGroup, this.group.getGroupView());
                }
            } else {
                if (this.group.interactor != null) {
                    this.group.interactor.unselectShop(group.context, this.group.shopGroup, this.group.getGroupView());
                }
            }
            CartStatistics.sendMta(group.context, "Shopcart_CheckShop", params, group.getPageInfo(), "");
        }
    }
}
