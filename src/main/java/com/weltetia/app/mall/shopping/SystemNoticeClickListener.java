/*
 * Handles taps on the notification bar according to noticeSpecialId. With 1 it logs a
 * Shopcart_System_Click with the notice URL and opens that URL when it is not empty. With 0 it
 * logs an on-sale click and, if cart data with response info exists, calls locateProduct. Other
 * values do nothing.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;

class SystemNoticeClickListener implements View.OnClickListener {
    final JDShoppingCartFragment fragment;

    SystemNoticeClickListener(JDShoppingCartFragment cartFragment) {
        fragment = cartFragment;
    }

    public void onClick(View view) {
        if (fragment.getPresenter().noticeSpecialId == 1L) {
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_System_Click", fragment.getPresenter().noticeUrl, fragment, "");
            if (!TextUtils.isEmpty(fragment.getPresenter().noticeUrl)) {
                CommonBridge.goToMWithUrl(fragment.thisActivity, fragment.getPresenter().noticeUrl);
            }
        } else if (fragment.getPresenter().noticeSpecialId == 0L) {
            ShoppingCartUtil.sendMtaEvent(fragment.thisActivity, "Shopcart_ProductOnSale_Click", "", fragment, "");
            if (fragment.getPresenter().getCartData() != null && fragment.getPresenter().getCartData().getCartResponseInfo() != null) {
                // Resetting the index to 0 means the next ScrollRestoreRunnable run starts from
                // the first saved position.
                fragment.getPresenter().cutPriceScrollIndex = 0;
                fragment.locateProduct();
            }
        }
    }
}
