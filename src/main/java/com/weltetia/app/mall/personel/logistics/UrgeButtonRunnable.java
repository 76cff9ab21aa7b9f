/*
 * Sets the urge-order button from pageIndex: 1 hides it, 0 shows it enabled with the urge title,
 * and 2 shows it disabled with the disabled text. Any other value leaves the button unchanged.
 */
package com.weltetia.app.mall.personel.logistics;

import android.view.View;
import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class UrgeButtonRunnable implements Runnable {
    final LogisticsOrderDetail orderDetail;

    UrgeButtonRunnable(LogisticsOrderDetail logisticsOrderDetail) {
        this.orderDetail = logisticsOrderDetail;
    }

    @Override
    public final void run() {
        if (this.orderDetail.pageIndex == 1) {
            this.orderDetail.urgeButton.setVisibility(View.GONE);
        } else if (this.orderDetail.pageIndex == 0) {
            // Only for state 0 is a page event logged: one event for orderType 0, another for 22
            // or 25. Other types, including the default -1, log nothing.
            if (this.orderDetail.orderType == 0) {
                JDMtaUtils.onClickWithPageId(this.orderDetail, "OrderFollow_PressOrderPV", this.orderDetail.getClass().getName(), "OrderCenter_Follow");
            } else if (this.orderDetail.orderType == 22 || this.orderDetail.orderType == 25) {
                JDMtaUtils.onClickWithPageId(this.orderDetail, "OrderFollow_PressOrderPVPOP", this.orderDetail.getClass().getName(), "OrderCenter_Follow");
            }
            this.orderDetail.urgeButton.setVisibility(View.VISIBLE);
            this.orderDetail.urgeButton.setEnabled(true);
            // Text, enabled state and visibility are all set, because the same button may earlier
            // have been shown disabled in state 2.
            this.orderDetail.urgeButton.setText(this.orderDetail.getString(R.string.order_urge_title_text));
        } else if (this.orderDetail.pageIndex == 2) {
            this.orderDetail.urgeButton.setVisibility(View.VISIBLE);
            this.orderDetail.urgeButton.setEnabled(false);
            this.orderDetail.urgeButton.setText(this.orderDetail.getString(R.string.order_urge_disable));
        }
    }
}
