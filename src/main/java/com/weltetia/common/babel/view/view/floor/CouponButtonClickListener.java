package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.presenter.action.CouponReceiver;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The shop coupon card's button: a coupon not yet taken (status 0 or 5) is taken for a signed-in user, who is sent to
 * sign in otherwise; a taken or sold-out one, or none, opens the shop.
 */
final class CouponButtonClickListener implements View.OnClickListener {
    final BabelShopCouponView shopView;

    CouponButtonClickListener(BabelShopCouponView shopView) {
        this.shopView = shopView;
    }

    @Override
    public void onClick(View v) {
        if (shopView.couponEntity == null || (shopView.couponEntity.status > 0 && shopView.couponEntity.status < 5)) {
            CouponClickListener2.jumpToShop(shopView);
            return;
        }
        if (LoginUserBase.hasLogin()) {
            CouponReceiver couponReceiver = new CouponReceiver(shopView.shopEntity.p_babelPageInfo, shopView.couponEntity);
            couponReceiver.setCallback(shopView.listener);
            couponReceiver.receive(shopView.getContext(), "Babel_ShopCoupon");
        } else {
            shopView.toLogin(shopView.getContext());
        }
        JDMtaUtils.onClick(shopView.getContext(), "Babel_ShopCoupon", shopView.shopEntity.p_activityId, shopView.couponEntity.srv, shopView.shopEntity.p_pageId);
    }
}
