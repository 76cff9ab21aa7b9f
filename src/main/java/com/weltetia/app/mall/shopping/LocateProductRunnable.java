/*
 * Scrolls the cart list so the item at the given adapter position sits flush with the top, using
 * an offset of 0.
 */
package com.weltetia.app.mall.shopping;

/**
 * 把列表滚到 position 项，该项贴顶。
 */
final class LocateProductRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final int position;

    LocateProductRunnable(JDShoppingCartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
