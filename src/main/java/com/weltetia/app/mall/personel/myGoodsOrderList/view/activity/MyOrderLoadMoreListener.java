/*
 * Forwards the list's load-more request to the order list presenter's loadMore().
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import com.handmark.pulltorefresh.library.LoadMoreListener;
import com.weltetia.app.mall.personel.myGoodsOrderList.presenter.OrderListPresenter;

final class MyOrderLoadMoreListener implements LoadMoreListener {
    final MyOrderListActivity activity;

    MyOrderLoadMoreListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast requires the activity to be backed by an OrderListPresenter.
     */
    @Override
    public final void loadMore() {
        ((OrderListPresenter) activity.getPresenter()).loadMore();
    }
}
