/*
 * Handles a click on a shop group's coupon view. Unless group.isRepeatClick() returns true, it
 * sends a statistics event and asks the group's interactor for either the coupon list or the
 * vendor info, choosing by the group's vender type.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartCouponSummary;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class CartCouponClick implements  View.OnClickListener {
	final CartShopGroupView group;
	
    CartCouponClick(CartShopGroupView group) {
    	this.group = group;
    }
    @Override
    public final void onClick(View v) {
        if (Log.D) {
            Log.d(CartShopGroupView.TAG, " onClick ---> takeCouponView : ");
        }
        if (!group.isRepeatClick()) {
            // Vender type 99 or 3 requests the coupon list. Type 2 takes neither branch, so the
            // click does nothing past the debug log. Every other type requests vendor info.
            if (group.shopGroup.getVenderType() == 99 || 3 == group.shopGroup.getVenderType()) {
                CartStatistics.sendMta(group.context, "Shopcart_ZYCoupon", "", group.getPageInfo(), "");
                ArrayList<CartCouponSummary> couponSummaries = CartStatistics.getCouponSummaries(group.shopGroup);
                // Without an interactor the event is still sent, but no request is made.
                if (group.interactor != null) {
                    group.interactor.requestCouponList(group.context, group.shopGroup, couponSummaries);
                }
            } else if (group.shopGroup.getVenderType() != 2){
                CartStatistics.sendMta(group.context, "Shopcart_ShopCoupon", group.shopGroup.getShopId() + "", group.getPageInfo(), "");
                if (group.interactor != null) {
                    group.interactor.requestVendorInfo(group.context, group.shopGroup);
                }
            }
        }
    }
}
