package com.weltetia.common.babel.view.view;

import com.weltetia.app.mall.coo.comment.callback.DataCallback;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;

/**
 * A shop card's follow answer: a followed shop becomes "LOCAL_Y" (followed here) and its button says so, on the
 * view's thread.
 */
final class CouponReceiveCallback implements DataCallback<Boolean>, Runnable {
    final BabelShopOneCouponView shopView;

    CouponReceiveCallback(BabelShopOneCouponView shopView) {
        this.shopView = shopView;
    }

    @Override
    public void onSuccess(Boolean followed) {
        shopView.shopEntity.hasFollowed = followed ? BabelExtendEntity.LOCAL_Y : "N";
        shopView.post(this);
    }

    @Override
    public void onError() {
    }

    @Override
    public void run() {
        shopView.couponView.dealNoGiftState(shopView.shopEntity.p_tplConfig.couponStyle, shopView.shopEntity.hasFollowed);
    }
}
