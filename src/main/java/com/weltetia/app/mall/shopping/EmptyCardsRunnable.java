/*
 * Wraps a call to the fragment's showEmptyConfigView so the empty-cart cards can be built on the
 * thread that runs it. The card list is captured at construction and passed on unchanged.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.cart.CartCard;
import java.util.List;

/**
 * 在 UI 线程显示空购物车的配置卡片。
 */
final class EmptyCardsRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final List<CartCard> cards;

    EmptyCardsRunnable(JDShoppingCartFragment fragment, List<CartCard> cards) {
        this.fragment = fragment;
        this.cards = cards;
    }

    @Override
    public void run() {
        fragment.showEmptyConfigView(cards);
    }
}
