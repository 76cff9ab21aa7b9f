package com.weltetia.common.movie.fragment;

/**
 * Defers a call to fragment.loadOrderDetail, using the order id and type captured at construction,
 * so it can be posted and run later.
 */
final class CouponOrderLoadTask implements Runnable {

    final CouponOrderInfoFragmentMovie fragment;
    final String orderId;
    final int type;

    CouponOrderLoadTask(final CouponOrderInfoFragmentMovie fragment, final String orderId, final int type) {

        this.fragment = fragment;
        this.orderId = orderId;
        this.type = type;
    }

    @Override
    public final void run() {
        fragment.loadOrderDetail(orderId, type);
    }
}
