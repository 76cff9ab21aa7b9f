/*
 * Tap on the notification bar text: reports the click with the element's jump URL and the card id,
 * then opens that URL through CartHelper.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.CartElement;

/**
 * 点击通知栏文字：打开它的链接。
 */
final class NoticeTextClickListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;
    final CartCard card;
    final CartElement element;

    NoticeTextClickListener(JDShoppingCartFragment fragment, CartCard card, CartElement element) {
        this.fragment = fragment;
        this.card = card;
        this.element = element;
    }

    @Override
    public void onClick(View v) {
        // The card id is sent as a string in the last argument, so card 7 goes out as "7".
        CartHelper.sendClickData(fragment.thisActivity, "Shopcart_System_Click", element.jumpUrl, fragment, "" + card.cardId);
        CartHelper.openUrl(fragment.thisActivity, element.jumpUrl);
    }
}
