/*
 * Scroll listener that forwards every scroll event and state change unchanged to the presenter's
 * scrollListener.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.widget.AbsListView;

final class ScrollDelegate implements AbsListView.OnScrollListener {
    final ProductListPresenter presenter;

    ScrollDelegate(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrollListener is read on each call, not captured, so it must be set before the first
        // event and can be swapped later.
        presenter.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        /** 0:滑动停止  1:列表被拖动 2:列表处于惯性滑动 */
        presenter.scrollListener.onScrollStateChanged(view, scrollState);
    }
}
