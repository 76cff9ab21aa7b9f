package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseGift;

/**
 * Opens gift detail from a pack.
 */
class GiftClickListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartResponseGift gift;
    GiftClickListener(PackSuitView packSuitView, CartResponseGift gift) {
        this.packView = packSuitView;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        // Repeat taps are dropped first, then taps in read-only mode.
        if (packView.isRepeatClick()) {
            return;
        }
        if (packView.readOnly) {
            return;
        }
        packView.forwardToGiftDetail(gift, true, false);
    }
}
