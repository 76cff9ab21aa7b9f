package com.weltetia.app.mall.personel.logistics;

final class ShowLoadErrorRunnable implements Runnable {
    final OrderDetailResponseListener parent;

    ShowLoadErrorRunnable(OrderDetailResponseListener orderDetailResponseListener) {
        this.parent = orderDetailResponseListener;
    }

    @Override
    public final void run() {
        // Same visibility change as ShowNoDataViewRunnable; a load error looks identical to no
        // data.
        this.parent.orderDetail.emptyView.setVisibility(0);
        this.parent.orderDetail.scrollContainer.setVisibility(8);
        this.parent.orderDetail.webViewContainer.setVisibility(8);
    }
}
