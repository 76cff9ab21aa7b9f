/*
 * Shows the confirm popup on the submit listener's owner context, which must be a
 * FlightDetailActivity or the cast throws.
 */
package com.weltetia.common.jdtravel.order;

import com.weltetia.common.jdtravel.FlightDetailActivity;

final class RefreshDetailRunnable implements Runnable {
    private final OrderSubmitListener submitListener ;
    
	RefreshDetailRunnable(OrderSubmitListener listener) {
		submitListener = listener ;
	}
	
	@Override 
	public void run()
	{
		((FlightDetailActivity)submitListener.owner.mContext).showConfirmPopup();
	}
}
