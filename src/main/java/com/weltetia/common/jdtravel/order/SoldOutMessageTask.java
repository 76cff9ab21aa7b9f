/*
 * Shows a back dialog with a fixed message once IntSubmitOrderListener posts it after an
 * error-coded submit reply, with a button that returns to the flight list. It then clears the
 * success and data-loaded flags in FlightDetailData2, so the order state reads as not submitted.
 */
package com.weltetia.common.jdtravel.order;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.ui.FlightDialogs;

final class SoldOutMessageTask implements Runnable {
    final IntSubmitOrderListener submitListener;

    SoldOutMessageTask(IntSubmitOrderListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final void run() {
        FlightDialogs.showBackDialog(this.submitListener.submitAction.mContext, "\u5f88\u62b1\u6b49\uff0c\u56e0\u8231\u4f4d\u5df2\u552e\u5b8c\u6216\u822a\u73ed\u552e\u4ef7\u53d8\u52a8\uff0c\u60a8\u7684\u9884\u8ba2\u672a\u80fd\u6210\u529f\uff0c\u8bf7\u5c1d\u8bd5\u91cd\u65b0\u4e0b\u5355\u3002", new FlightListClickListener(this.submitListener.submitAction));
        FlightDetailData2.setSuccess(false);
        FlightDetailData2.setDataLoaded(false);
    }
}
