/*
 * Orders FlightInfo objects by their depTime strings read as whole numbers, for
 * FlightFilterSort.sortByTime; the sortOrder string sets the sign of each result.
 */
package com.weltetia.common.jdtravel.util;

import com.weltetia.common.jdtravel.flight.FlightInfo;

import java.util.Comparator;

final class AmountComparator implements Comparator<Object>
{
    final String sortOrder;

    AmountComparator(String s)
    {
        sortOrder = s;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        FlightInfo flightinfo = (FlightInfo) obj;
        FlightInfo flightinfo1 = (FlightInfo) obj1;
        int i = Integer.parseInt(flightinfo.depTime);
        int j = Integer.parseInt(flightinfo1.depTime);
        int k;

        // With "desc", a larger depTime returns 1: "0930" against "0815" gives 930 > 815, so the
        // 0930 flight sorts later. Any other order string flips the sign. A depTime that is not a
        // number throws NumberFormatException out of the sort.
        if (i > j)
        {
            k = sortOrder.equals("desc") ? 1 : -1;
        }
        else if (i < j)
        {
            k = sortOrder.equals("desc") ? -1 : 1;
        }
        else
        {
            k = 0;
        }

        return k;
    }
}
