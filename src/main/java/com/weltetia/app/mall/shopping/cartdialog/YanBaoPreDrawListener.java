/*
 * Runs once, on the first pre-draw after refreshGiftPacking registers it. If the scroll view is no
 * taller than the brand list, the gift exposure event is left to OnScrollTouchListener on scroll;
 * otherwise the event is sent at once.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.ViewTreeObserver;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;

class YanBaoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final YanBaoDialog dialog;

    YanBaoPreDrawListener(YanBaoDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so it fires only once per registration.
        dialog.giftPackingContent.getViewTreeObserver().removeOnPreDrawListener(this);
        if (dialog.scrollView.getMeasuredHeight() <= dialog.contentList.getMeasuredHeight()) {
            dialog.scrollView.setOnTouchListener(dialog.new OnScrollTouchListener());
        } else {
            ShoppingCartUtil.sendMtaEvent(dialog.mContext, "Shopcart_ExtendedService_GiftExpo", "", dialog.mContext, "");
        }
        // Returning true lets this draw pass proceed.
        return true;
    }
}
