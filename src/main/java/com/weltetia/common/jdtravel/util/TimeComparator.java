/*
 * Orders FlightOffer objects by total journey time, for IntFlightInfoManager.sortByTime. It takes
 * durationMinutes from the first option of the first journey, and adds the second journey's when
 * FlightDetailData2.isSingleTrip returns false. The trip type is read on every comparison, so it
 * must stay fixed for the length of a sort.
 */
package com.weltetia.common.jdtravel.util;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.corelib.utils.Log;

import java.util.Comparator;

final class TimeComparator implements Comparator<Object> 
{
    final String sortOrder;
    TimeComparator(String order)
    {
        sortOrder = order;
    }

    
    
    @Override
    public final int compare(Object first, Object second)
    {
        FlightOffer f0 = (FlightOffer) first;
        FlightOffer f1 = (FlightOffer) second;
        
        int firstMinutes , secondMinutes;

        Log.d("IntFlightInfoManager", "sortByTime f0.getAvailableJourneys().get(0).getAvailableJourneyOptions() ="+f0.journeys.get(0).getAvailableJourneyOptions());
        // An offer lacking a journey or an option throws here, and the exception leaves the sort.
        if(FlightDetailData2.isSingleTrip())
        {
            firstMinutes = ((FlightOffer.JourneyOption) f0.journeys.get(0).getAvailableJourneyOptions().get(0)).durationMinutes;
            secondMinutes = ((FlightOffer.JourneyOption) f1.journeys.get(0).getAvailableJourneyOptions().get(0)).durationMinutes; 
        }
    	else
    	{
    	    firstMinutes = ((FlightOffer.JourneyOption) f0.journeys.get(0).getAvailableJourneyOptions().get(0)).durationMinutes + ((FlightOffer.JourneyOption) f0.journeys.get(1).getAvailableJourneyOptions().get(0)).durationMinutes;
    	    secondMinutes = ((FlightOffer.JourneyOption) f1.journeys.get(0).getAvailableJourneyOptions().get(0)).durationMinutes + ((FlightOffer.JourneyOption) f1.journeys.get(1).getAvailableJourneyOptions().get(0)).durationMinutes;
    	}
        
        Log.d("IntFlightInfoManager", "sortByTime i0 ="+firstMinutes +"   i1 = "+secondMinutes);
        int result;
        // With "desc", the longer total compares greater and sorts later: legs of 135 and 150
        // minutes (285) against 300 give -1, so the 285-minute offer comes first. Any other order
        // string flips the sign.
        if(firstMinutes > secondMinutes)
            result = sortOrder.equals("desc") ? 1 : -1;
        else
        if(firstMinutes < secondMinutes)
            result = sortOrder.equals("desc") ? -1 : 1;
        else
            result = 0;
        return result;
    }
}
