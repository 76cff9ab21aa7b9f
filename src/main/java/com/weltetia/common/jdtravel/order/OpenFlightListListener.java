/*
 * Reopens FlightListActivity with FLAG_ACTIVITY_CLEAR_TOP and a clear-top extra. The search extras
 * are filled from FlightDetailData getters, then the current screen is finished.
 */
package com.weltetia.common.jdtravel.order;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.jdtravel.FlightListActivity;
import com.weltetia.common.jdtravel.flight.FlightDetailData;

/**
 * Click listener that reopens the flight list for the current search.
 *
 */
final class OpenFlightListListener implements View.OnClickListener {
	
    private final JpSubmitOrderAction owner ;
 
	OpenFlightListListener(JpSubmitOrderAction owner) {
        this.owner = owner ;
    }	
	
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(owner.mContext, FlightListActivity.class);
		intent.putExtra("com.360buy:clearTopFlag", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("FLIGHT_GO",true);
		intent.putExtra("depCity", FlightDetailData.getDepartCompany());
		intent.putExtra("arrCity", FlightDetailData.getDepartSource());
		intent.putExtra("depDate", FlightDetailData.getDepartFlightNo());
		// "single" is passed as the string "true" or "false", not as a boolean like FLIGHT_GO.
		intent.putExtra("single", FlightDetailData.isOneWay() ? "true" : "false");
		owner.mContext.startActivity(intent);
		// Finishing after startActivity closes the submit screen once the list is on its way.
		owner.mContext.finish();
	}	
}
