package com.weltetia.common.jdtravel.order;

import com.weltetia.common.jdtravel.flight.FlightDetailData;

/**
 * Runnable that resets the UI once the submit order process has failed.
 *
 */
final class ResetSubmitRunnable implements Runnable {
    private final OrderSubmitListener submitListener ;
    
    ResetSubmitRunnable(OrderSubmitListener listener) {
        submitListener = listener ;
    }
    
	@Override
	public void run() {
		// Posted from onError for network failures, yet it shows the same sold-out text as
		// SoldOutRunnable.
		JpSubmitOrderAction.showSoldOutMessage(submitListener.owner,"很抱歉，因舱位已售完或航班售价变动，您的预订未能成功，请尝试重新下单。");
		FlightDetailData.setSubmitSuccess(false);			
		FlightDetailData.setDataReady(false);
	}

}
