/*
 * Handles a tap on the go-to-top button by scrolling the recommendation view and the outer scroll
 * container back to the top and hiding the button; taps are ignored while refreshPending is set.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;

final class BackToTopClickListener implements View.OnClickListener {
    final LogisticsOrderDetail orderDetail;

    BackToTopClickListener(LogisticsOrderDetail logisticsOrderDetail) {
        this.orderDetail = logisticsOrderDetail;
    }

    @Override
    public final void onClick(View view) {
        // Both views are reset together, and the button is hidden only after scrolling, so it
        // never stays visible at the top.
        if (!this.orderDetail.refreshPending) {
            this.orderDetail.recommendView.setSelectionTop();
            this.orderDetail.scrollContainer.scrollTo(0, 0);
            this.orderDetail.goToTopButton.setVisibility(View.INVISIBLE);
        }
    }
}
