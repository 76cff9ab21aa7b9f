package com.weltetia.common.jdtravel.util;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.corelib.utils.Log;

import java.util.Comparator;

final class TimeComparator implements Comparator<Object> 
{
    final String sortOrder;
    TimeComparator(String s)
    {
        sortOrder = s;
    }

    
    
    @Override
    public final int compare(Object obj, Object obj1)
    {
        FlightOffer f0 = (FlightOffer) obj;
        FlightOffer f1 = (FlightOffer) obj1;
        
        int i0 , i1;

        Log.d("IntFlightInfoManager", "sortByTime f0.getAvailableJourneys().get(0).getAvailableJourneyOptions() ="+f0.journeys.get(0).getAvailableJourneyOptions());
        if(FlightDetailData2.isSingleTrip())
        {
            i0 = ((FlightOffer.JourneyOption) f0.journeys.get(0).getAvailableJourneyOptions().get(0)).durationMinutes;
            i1 = ((FlightOffer.JourneyOption) f1.journeys.get(0).getAvailableJourneyOptions().get(0)).durationMinutes; 
        }
    	else
    	{
    	    i0 = ((FlightOffer.JourneyOption) f0.journeys.get(0).getAvailableJourneyOptions().get(0)).durationMinutes + ((FlightOffer.JourneyOption) f0.journeys.get(1).getAvailableJourneyOptions().get(0)).durationMinutes;
    	    i1 = ((FlightOffer.JourneyOption) f1.journeys.get(0).getAvailableJourneyOptions().get(0)).durationMinutes + ((FlightOffer.JourneyOption) f1.journeys.get(1).getAvailableJourneyOptions().get(0)).durationMinutes;
    	}
        
        Log.d("IntFlightInfoManager", "sortByTime i0 ="+i0 +"   i1 = "+i1);
        int i;
        if(i0 > i1)
            i = sortOrder.equals("desc") ? 1 : -1;
        else
        if(i0 < i1)
            i = sortOrder.equals("desc") ? -1 : 1;
        else
            i = 0;
        return i;
    }
}
