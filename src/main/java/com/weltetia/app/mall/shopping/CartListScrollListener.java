/*
 * Tracks the cart list's scrolling for the fragment. Each time a scroll comes to rest, it stores
 * the first visible item and that item's top edge in the presenter, and ListSelectRunnable later
 * passes both to scrollToPositionWithOffset to restore the spot. On every scroll step, it shows or
 * hides the back-to-top image.
 */
package com.weltetia.app.mall.shopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * 购物车列表滚动：记下停住时第一个可见项与偏移（恢复位置用），滚过一屏后显示回到顶部按钮。
 */
final class CartListScrollListener extends RecyclerView.OnScrollListener {

    final JDShoppingCartFragment fragment;

    CartListScrollListener(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Stored before the idle check, so the fragment always holds the latest state, whether the
        // list is moving or has stopped.
        fragment.curScrollState = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int pos = fragment.layoutManager.findFirstVisibleItemPosition();
            View first = fragment.layoutManager.findViewByPosition(pos);
            fragment.getPresenter().pos = pos;
            // If the view at that position is not laid out, findViewByPosition returns null and
            // the offset falls back to 0, so a restore puts the item flush with the top.
            fragment.getPresenter().top = first == null ? 0 : first.getTop();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ImageView scrollToTop = fragment.scrollToTopImage;
        // Both conditions must hold. In a 1000 px tall list scrolled 1200 px with item 3 first,
        // the button shows; at 800 px it stays hidden even though item 0 is off screen.
        boolean farDown = fragment.layoutManager.findFirstVisibleItemPosition() > 0
                && recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight();
        scrollToTop.setVisibility(farDown ? View.VISIBLE : View.GONE);
    }
}
