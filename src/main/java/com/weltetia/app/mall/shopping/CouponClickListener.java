/*
 * Click handler for a shop group's coupon entry: it ignores repeat clicks, logs an MTA event and
 * passes the shop's coupon summaries to the group's cartListener when one is set. The event name,
 * the coupon list, the type argument and the page type all depend on shopInfo.venderType and on
 * whether the group sits on a secondary page.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartCouponSummary;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

class CouponClickListener implements View.OnClickListener {

    final CartShopGroupView parent;

    CouponClickListener(CartShopGroupView parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if(Log.D){
            Log.d(CartShopGroupView.TAG, " onClick ---> takeCouponView : ");
        }
        if (!parent.isRepeatClick()) {
            // venderType 99 or 3 sends type 1, with page type "B" on a secondary page and "A"
            // otherwise; on a secondary page only the checked coupon summaries are passed.
            if(parent.shopInfo.venderType == 99 || 3 == parent.shopInfo.venderType) {
                String pageType = parent.isSecondaryPage ? "B" : "A";
                ShoppingCartUtil.sendMtaEvent(parent.context, "Shopcart_ZYCoupon", pageType, parent.getMtaPageParam(), "");
                if(parent.isSecondaryPage) {
                    ArrayList<CartCouponSummary> summaries = CartStatistics.getCheckedCouponSummaries(parent.shopInfo);
                    if (null != parent.cartListener) {
                        parent.cartListener.onCouponClick(parent.context, parent.shopInfo, summaries, 1, pageType);
                    }
                } else {
                    ArrayList<CartCouponSummary> summaries = CartStatistics.getCouponSummaries(parent.shopInfo);
                    if (null != parent.cartListener) {
                        parent.cartListener.onCouponClick(parent.context, parent.shopInfo, summaries, 1, pageType);
                    }
                }
            } else if (2 != parent.shopInfo.venderType) {
                ShoppingCartUtil.sendMtaEvent(parent.context, "Shopcart_ShopCoupon", "" + parent.shopInfo.shopId, parent.getMtaPageParam(), "");
                ArrayList<CartCouponSummary> summaries = CartStatistics.getCouponSummaries(parent.shopInfo);
                if (null != parent.cartListener) {
                    parent.cartListener.onCouponClick(parent.context, parent.shopInfo, summaries, 2, "");
                }
            }
        }
    }
}
