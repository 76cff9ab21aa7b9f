package com.weltetia.app.mall.personel.logistics;

final class ShowNoDataViewRunnable implements Runnable {
    final OrderDetailResponseListener parent;

    ShowNoDataViewRunnable(OrderDetailResponseListener orderDetailResponseListener) {
        this.parent = orderDetailResponseListener;
    }

    @Override
    public final void run() {
        // Shows the empty view (0 = VISIBLE) and removes both content containers (8 = GONE).
        this.parent.orderDetail.emptyView.setVisibility(0);
        this.parent.orderDetail.scrollContainer.setVisibility(8);
        this.parent.orderDetail.webViewContainer.setVisibility(8);
    }
}
