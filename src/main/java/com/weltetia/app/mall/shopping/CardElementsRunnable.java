/*
 * Runnable that shows one top tip card. It passes the card and its first two elements to the
 * fragment's access$9000, then makes the cut-price toast visible for that card's id.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import com.weltetia.common.entity.cart.CartCard;
import com.weltetia.common.entity.cart.CartElement;
import java.util.List;

/**
 * 顶部降价/白条提示（卡片 1、2）：元素 0 为图标，元素 1 为文字，显示提示条。
 */
final class CardElementsRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final int size;
    final List<CartElement> elements;
    final CartCard card;

    CardElementsRunnable(JDShoppingCartFragment fragment, int size, List<CartElement> elements, CartCard card) {
        this.fragment = fragment;
        this.size = size;
        this.elements = elements;
        this.card = card;
    }

    @Override
    public void run() {
        // elements needs at least two entries; with fewer, get(1) throws
        // IndexOutOfBoundsException.
        JDShoppingCartFragment.access$9000(fragment, card, elements.get(0), elements.get(1));
        fragment.updateCutPriceToast(View.VISIBLE, card.cardId);
    }
}
