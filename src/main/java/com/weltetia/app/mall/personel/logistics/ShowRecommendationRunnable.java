/*
 * Posted when order info has showRecommendation true; it builds the recommendation view through
 * orderDetail.initRecommendView.
 */
package com.weltetia.app.mall.personel.logistics;

final class ShowRecommendationRunnable implements Runnable {
    final OrderDetailResponseListener parent;

    ShowRecommendationRunnable(OrderDetailResponseListener orderDetailResponseListener) {
        this.parent = orderDetailResponseListener;
    }

    @Override
    public final void run() {
        this.parent.orderDetail.initRecommendView();
    }
}
