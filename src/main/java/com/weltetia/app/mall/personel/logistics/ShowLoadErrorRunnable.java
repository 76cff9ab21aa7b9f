/*
 * Posted when the order request fails; it shows the empty view and hides the scroll and web view
 * containers.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

final class ShowLoadErrorRunnable implements Runnable {
    final OrderDetailResponseListener parent;

    ShowLoadErrorRunnable(OrderDetailResponseListener orderDetailResponseListener) {
        this.parent = orderDetailResponseListener;
    }

    @Override
    public final void run() {
        // All three views are set, so the result does not depend on the earlier state.
        this.parent.orderDetail.emptyView.setVisibility(View.VISIBLE);
        this.parent.orderDetail.scrollContainer.setVisibility(View.GONE);
        this.parent.orderDetail.webViewContainer.setVisibility(View.GONE);
    }
}
