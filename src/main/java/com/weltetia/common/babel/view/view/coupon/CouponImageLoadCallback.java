/*
 * Listens for the coupon picture view's size change and then displays the coupon's picture URL in
 * picView again, now that the view has a width and height.
 */
package com.weltetia.common.babel.view.view.coupon;

import com.weltetia.common.babel.view.view.BabelDraweeView;
import com.weltetia.common.utils.JDImageUtils;

/**
 * Loads the coupon's picture again once its view has its size.
 */
final class CouponImageLoadCallback implements BabelDraweeView.OnSizeChangedListener {
    final BabelCouponImage couponImage;

    CouponImageLoadCallback(BabelCouponImage couponImage) {
        this.couponImage = couponImage;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // With no coupon bound yet there is no URL to load, so the size change is ignored.
        if (couponImage.coupon != null) {
            JDImageUtils.displayImage(couponImage.coupon.getPicUrl(), couponImage.picView);
        }
    }
}
