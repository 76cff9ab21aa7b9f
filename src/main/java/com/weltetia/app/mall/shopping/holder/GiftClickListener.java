/*
 * On click, unless it is a repeat, opens the gift's detail page and then reports the click with
 * the row type through CartHelper.
 */
package com.weltetia.app.mall.shopping.holder;

import android.view.View;

import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.common.entity.cart.CartResponseGift;

/**
 * 点击赠品、附件：打开它的详情并上报（type 为行的类型：赠品、附件……）。
 */
final class GiftClickListener implements View.OnClickListener {

    final CartExtra1ViewHolder holder;
    final CartResponseGift gift;
    final int type;

    GiftClickListener(CartExtra1ViewHolder holder, CartResponseGift gift, int type) {
        this.holder = holder;
        this.gift = gift;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (holder.isRepeatClick()) {
            return;
        }
        // Navigation starts before the report; both calls use the holder's base fragment.
        CartHelper.gotoGiftDetail(holder.baseActivity, gift, holder.getBaseFragment());
        CartHelper.reportGiftClick(holder.baseActivity, type, gift, holder.getBaseFragment());
    }
}
