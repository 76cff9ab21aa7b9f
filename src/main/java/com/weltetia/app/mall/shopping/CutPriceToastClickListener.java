/*
 * Handles a tap on the cut-price toast bar: it hides the bar, reports the click under an event
 * name chosen by the card id, then opens the jump link of the card's second element.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.CartElement;

/**
 * 点击顶部提示条：收起提示，打开卡片里文字元素的链接。
 */
final class CutPriceToastClickListener implements View.OnClickListener {

    final JDShoppingCartFragment fragment;
    final CartCard card;

    CutPriceToastClickListener(JDShoppingCartFragment fragment, CartCard card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        fragment.updateCutPriceToast(View.GONE, -1);
        // Card id 1 is reported as the on-sale click; any other id is reported under the other
        // event name.
        CartHelper.sendClickData(fragment.thisActivity, card.cardId == 1 ? "Shopcart_ProductOnSale_Click" : "Shopcart_BlankNote_Click", "", fragment, "");
        // Element 1 is the text element. With a null list or fewer than two elements, the tap only
        // hides the bar and reports.
        if (card.elements != null && card.elements.size() > 1) {
            CartElement text = card.elements.get(1);
            CartHelper.openUrl(fragment.thisActivity, text.jumpUrl);
        }
    }
}
