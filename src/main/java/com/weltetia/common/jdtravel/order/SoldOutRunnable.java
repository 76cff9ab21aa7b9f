package com.weltetia.common.jdtravel.order;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.corelib.utils.Log;

/**
 * Runnable that shows the booking failure message and resets the submit state
 * once the server has rejected the order.
 *
 */
final class SoldOutRunnable implements Runnable {
	
    private final OrderSubmitListener submitListener ;
    
    SoldOutRunnable(OrderSubmitListener listener) {
        this.submitListener = listener ;
    }
    
	@Override
	public void run() {
		// Runs on the UI thread through post. After the message, both the success and data-ready
		// flags are cleared.
		JpSubmitOrderAction.showSoldOutMessage(submitListener.owner,"很抱歉，因舱位已售完或航班售价变动，您的预订未能成功，请尝试重新下单。");
		FlightDetailData.setSubmitSuccess(false);			
		FlightDetailData.setDataReady(false);
		Log.d("jjjjjj",  "setIsSuccess(false)+setIsNowSubmit(false)");
	}

}
