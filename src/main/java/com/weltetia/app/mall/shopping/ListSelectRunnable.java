/*
 * Moves the list back to the first visible item and top offset that CartListScrollListener stored
 * in the presenter when the last scroll stopped.
 */
package com.weltetia.app.mall.shopping;

/**
 * 恢复列表位置：上次停住时的第一个可见项与偏移。
 */
final class ListSelectRunnable implements Runnable {

    final JDShoppingCartFragment fragment;

    ListSelectRunnable(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.layoutManager.scrollToPositionWithOffset(fragment.getPresenter().pos, fragment.getPresenter().top);
    }
}
