/*
 * Orders FlightInfo objects by bestClassInfo.price, for FlightFilterSort.sortByPrice.
 */
package com.weltetia.common.jdtravel.util;

import com.weltetia.common.jdtravel.flight.FlightInfo;

import java.util.Comparator;

final class OrderComparator implements Comparator<Object>
{
    final String sortOrder;

    OrderComparator(String s)
    {
        sortOrder = s;
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        FlightInfo flightinfo = (FlightInfo) obj;
        FlightInfo flightinfo1 = (FlightInfo) obj1;
        int i;

        // With "desc", the higher price compares greater and sorts later: 800 against 650 returns
        // 1. Any other order string flips the sign. A null bestClassInfo throws
        // NullPointerException out of the sort.
        if (flightinfo.bestClassInfo.price > flightinfo1.bestClassInfo.price)
        {
            i = sortOrder.equals("desc") ? 1 : -1;
        }
        else if (flightinfo.bestClassInfo.price < flightinfo1.bestClassInfo.price)
        {
            i = sortOrder.equals("desc") ? -1 : 1;
        }
        else
        {
            i = 0;
        }

        return i;
    }
}
