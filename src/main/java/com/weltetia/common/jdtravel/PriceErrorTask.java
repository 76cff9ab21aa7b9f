package com.weltetia.common.jdtravel;

/**
 * Posted network-error path with the same fallback as an error-code reply.
 */
final class PriceErrorTask implements Runnable {
    final PriceInfoCallback parent ;

    PriceErrorTask(PriceInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updateTransparentView();
        if (parent.activity.hasInsuranceInfo) {
            parent.activity.refreshFlightInsuranceUi();
        } else {
            // The flag is set before the request is sent again, so the retry sees it.
            parent.activity.refreshFlightSelfBuy = true;
            parent.activity.requestPriceQuery(parent.activity.priceQueryParams);
        }
    }
}
