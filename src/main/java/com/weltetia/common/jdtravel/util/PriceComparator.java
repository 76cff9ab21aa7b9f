/*
 * Orders FlightOffer objects by the first air price of their first cabin group, for
 * IntFlightInfoManager.sortByPrice. useBaseFare selects fare alone; otherwise fare plus tax is
 * used, and sortOrder sets the sign of the result. Offers without such a price go after priced
 * ones whatever the order.
 */
package com.weltetia.common.jdtravel.util;

import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.corelib.utils.Log;

import java.util.Comparator;

final class PriceComparator implements Comparator<Object> 
{
    final boolean useBaseFare;
    final String sortOrder;

    PriceComparator(boolean usebaseFare,String s)
    {
        useBaseFare = usebaseFare;
    	sortOrder = s;
        
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        double d,d1;
    	FlightOffer fo0 = (FlightOffer) obj;
        FlightOffer fo1 = (FlightOffer) obj1;

        int i;
        boolean p0 = hasPrice(fo0);
        boolean p1 = hasPrice(fo1);
        if (p0 && p1) {
            Log.d("sortdebug", "==========>sortByPrice not null");
        	// With useBaseFare false, fare 1000 and tax 200 (1200) against fare 1100 and tax 50
        	// (1150) makes the first larger, so "desc" returns 1. With useBaseFare true, the fares
        	// 1000 and 1100 are compared instead and "desc" returns -1. Both sides always use the
        	// same rule.
        	if(useBaseFare)
        	{
        		d = ((FlightOffer.CabinGroup) fo0.getCabinGroups().get(0)).airPrices.get(0).fare + 0;
        	} else {
        		d = ((FlightOffer.CabinGroup) fo0.getCabinGroups().get(0)).airPrices.get(0).fare + ((FlightOffer.CabinGroup) fo0.getCabinGroups().get(0)).airPrices.get(0).tax;
        	}
        	if(!useBaseFare)
        	{
        		d1 = ((FlightOffer.CabinGroup) fo1.getCabinGroups().get(0)).airPrices.get(0).fare + ((FlightOffer.CabinGroup) fo1.getCabinGroups().get(0)).airPrices.get(0).tax;
        	} else {
        		d1 = ((FlightOffer.CabinGroup) fo1.getCabinGroups().get(0)).airPrices.get(0).fare + 0;
        	}
            
            if(d > d1)
            {
                Log.d("sortdebug", "==========>f0>f1");
                i = sortOrder.equals("desc") ? 1 : -1;
            } else if(d < d1)
            {
                Log.d("sortdebug", "==========>f0<f1");
                i = sortOrder.equals("desc") ? -1 : 1;
            } else{
                Log.d("sortdebug", "==========>f0==f1");
                i = 0;
            }
        } else {
            Log.d("sortdebug", "==========>sortByPrice null return");
        	// When only one side has a price, the result is -1 if it is the first and 1 if it is
        	// the second, so priced offers come first. Two unpriced offers compare equal.
        	i = p0 ? -1 : (p1 ? 1 : 0);
    	}
        
        
        return i;
    }

    /**
     * True only when the whole chain exists: the offer, a non-empty cabin group list with a
     * non-null first entry, and a non-empty airPrices list with a non-null first entry. This
     * guards every get(0) in compare.
     */
    private static boolean hasPrice(FlightOffer fo)
    {
        return fo != null && fo.getCabinGroups() != null && !fo.getCabinGroups().isEmpty()
                && fo.getCabinGroups().get(0) != null
                && ((FlightOffer.CabinGroup) fo.getCabinGroups().get(0)).airPrices != null
                && !((FlightOffer.CabinGroup) fo.getCabinGroups().get(0)).airPrices.isEmpty()
                && ((FlightOffer.CabinGroup) fo.getCabinGroups().get(0)).airPrices.get(0) != null;
    }
}
