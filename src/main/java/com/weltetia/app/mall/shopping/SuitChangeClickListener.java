/*
 * Opens the RaiseUpDialog picker for a suit when it is tapped, after sending one of three
 * statistics events; repeated taps are ignored. The supplied GiftSelectListener goes to the
 * dialog, so picker results come back through it.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.cart2.GiftSelectPresenter;
import com.weltetia.app.mall.shopping.cartdialog.RaiseUpDialog;
import com.weltetia.common.entity.cart.CartResponseSuit;

final class SuitChangeClickListener implements View.OnClickListener {
    final PackSkuView packSkuView;
    final CartResponseSuit suit;
    final GiftSelectPresenter.GiftSelectListener callback;

    SuitChangeClickListener(PackSkuView outerClass, CartResponseSuit cartResponseSuit, GiftSelectPresenter.GiftSelectListener giftSelectListener) {
        this.packSkuView = outerClass;
        this.suit = cartResponseSuit;
        this.callback = giftSelectListener;
    }

    @Override
    public final void onClick(View view) {
        if (!this.packSkuView.isRepeatClick()) {
            // A suit with gifts sends Shopcart_PickAgain. Otherwise a positive add-money amount
            // sends Shopcart_Changegoods, and zero or less sends Shopcart_Getresent.
            if (PackSkuView.hasGifts(this.packSkuView, this.suit)) {
                CartStatistics.sendMta(this.packSkuView.context, "Shopcart_PickAgain", this.suit.getSuitId(), this.packSkuView.getPageParam(), "");
            } else if (this.suit.getAddMoney() > 0.0) {
                CartStatistics.sendMta(this.packSkuView.context, "Shopcart_Changegoods", this.suit.getSuitId(), this.packSkuView.getPageParam(), "");
            } else {
                CartStatistics.sendMta(this.packSkuView.context, "Shopcart_Getresent", this.suit.getSuitId(), this.packSkuView.getPageParam(), "");
            }
            // The mode argument is 1 when getAddMoney() is above 0.0 and 0 otherwise, so an amount
            // of 0.0 or less gives 0.
            RaiseUpDialog.showDialog(this.packSkuView.context, this.packSkuView.fragment, this.suit, this.suit.getAddMoney() > 0.0 ? 1 : 0, this.callback);
        }
    }
}
