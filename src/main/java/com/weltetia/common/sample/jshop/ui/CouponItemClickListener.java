/*
 * Handles a tap on one of the coupon popup's three slots: it records in the popup which slot was
 * tapped, then passes a TakeCouponRunnable to LoginUser's executeLoginRunnable.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;

final class CouponItemClickListener implements View.OnClickListener {

    final ShopCouponPopup popup;

    CouponItemClickListener(ShopCouponPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Defaults to 0, so jshop_brand_coupon1 and any other id map to the first coupon.
        int index = 0;
        switch (v.getId()) {
        case R.id.jshop_brand_coupon2:
            index = 1;
            break;
        case R.id.jshop_brand_coupon3:
            index = 2;
            break;
        }
        // Written before the runnable is created, because TakeCouponRunnable reads the index from
        // the popup, not from its own state.
        popup.selectedCouponIndex = index;
        LoginUser.getInstance().executeLoginRunnable(popup.activity, new TakeCouponRunnable(this));
    }
}
