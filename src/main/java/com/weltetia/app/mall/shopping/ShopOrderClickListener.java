/*
 * Click handler that, for a logged-in user, starts a combine-order flow chosen by
 * shopInfo.venderType. For a guest, it forwards to login and records the click in the shared
 * ShopCartState; repeat clicks are ignored.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.corelib.utils.Log;

class ShopOrderClickListener implements View.OnClickListener {

    final CartShopGroupView parent;

    ShopOrderClickListener(CartShopGroupView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if(Log.D){
            Log.d(CartShopGroupView.TAG, " getGroupView ---> pieceOrderView() : ");
        }
        if (!parent.isRepeatClick()) {
            if (LoginUser.hasLogin()) {
                // venderType 99 uses startCombineOrder and 0 or 1 use startPopCombineOrder; any
                // other type does nothing.
                if (99 == parent.shopInfo.venderType) {
                    CartStatistics.startCombineOrder(parent.context, parent.shopInfo);
                } else if (0 == parent.shopInfo.venderType || 1 == parent.shopInfo.venderType) {
                    CartStatistics.startPopCombineOrder(parent.context, parent.shopInfo);
                }
            } else {
                CommonUtil.forwardLogin(parent.context);
                // 记录登录前的操作
                ShopCartState.getInstance().lastPosition = 100;
                // lastGroupPosition holds this shop's shopId here, not a list position.
                ShopCartState.getInstance().lastGroupPosition = parent.shopInfo.shopId;
            }
        }
    }
}
