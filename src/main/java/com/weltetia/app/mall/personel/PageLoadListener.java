package com.weltetia.app.mall.personel;

/**
 * A page request of the older order list ended: the loading view and the pull-down refresh stop.
 */
final class PageLoadListener implements OrderListHelper.PageLoadCallback {
    final MyGoodsOrderListActivity activity;

    PageLoadListener(MyGoodsOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageLoadEnd(boolean success) {
        activity.loadingView.hideLoading();
        activity.refreshListView.onRefreshComplete();
    }
}
