/*
 * Starts a combine order for a shop group. When no user is logged in, it instead sends the user to
 * login and records a pending action in ShopCartState.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.corelib.utils.Log;

final class CartPieceOrderClick implements View.OnClickListener {
    final CartShopGroupView group;

    CartPieceOrderClick(CartShopGroupView group) {
	this.group = group;
    }

    @Override
    public final void onClick(View v) {
        if (Log.D) {
            Log.d(CartShopGroupView.TAG, " getGroupView ---> pieceOrderView() : ");
        }
        if (!group.isRepeatClick()) {
            if (!LoginUser.hasLogin()) {
                CommonUtil.forwardLogin(group.context);
                // The pending action and shop id are stored before returning, so no combine order
                // starts while logged out.
                ShopCartState.getInstance().pendingAction = 100;
                ShopCartState.getInstance().pendingShopId = group.shopGroup.getShopId();
                return;
            }

            // Type 99 uses startCombineOrder and type 0 uses startPopCombineOrder; any other type
            // does nothing.
            if (group.shopGroup.getVenderType() == 99) {
                CartStatistics.startCombineOrder(group.context, group.shopGroup);
            } else if (group.shopGroup.getVenderType() == 0) {
                CartStatistics.startPopCombineOrder(group.context, group.shopGroup);
            }
        }
    }
}
