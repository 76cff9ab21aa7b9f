/*
 * Posted through owner.mContext after an order completes; it logs and sets FlightDetailData's
 * submit-success flag to true.
 */
package com.weltetia.common.jdtravel.order;

import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.corelib.utils.Log;

final class SetSuccessRunnable implements Runnable {
    private final OrderSubmitListener submitListener ;
    
	SetSuccessRunnable(OrderSubmitListener listener) {
		submitListener = listener ;
	}
	
	@Override 
	public void run()
	{
		Log.d("jjjjjj", "setIsSuccess(true)");
		FlightDetailData.setSubmitSuccess(true);
	}
}
