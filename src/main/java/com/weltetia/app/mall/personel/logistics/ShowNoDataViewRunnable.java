/*
 * Posted when the response has neither order info nor trace messages; it shows the empty view and
 * hides the scroll and web view containers.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

final class ShowNoDataViewRunnable implements Runnable {
    final OrderDetailResponseListener parent;

    ShowNoDataViewRunnable(OrderDetailResponseListener orderDetailResponseListener) {
        this.parent = orderDetailResponseListener;
    }

    @Override
    public final void run() {
        // These are the same three settings as the load-error case.
        this.parent.orderDetail.emptyView.setVisibility(View.VISIBLE);
        this.parent.orderDetail.scrollContainer.setVisibility(View.GONE);
        this.parent.orderDetail.webViewContainer.setVisibility(View.GONE);
    }
}
