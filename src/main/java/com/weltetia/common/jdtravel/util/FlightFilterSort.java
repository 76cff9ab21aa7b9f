/*
 * Sorts FlightInfo lists in place, by price with OrderComparator or by departure time with
 * AmountComparator, and filters them against the rule lists of the FilterParam singleton. The two
 * static order strings are shared by every caller. The sort methods record the order they were
 * given before sorting, while the setters only record it and re-sort nothing.
 */
package com.weltetia.common.jdtravel.util;

import com.weltetia.common.jdtravel.flight.FilterParam;
import com.weltetia.common.jdtravel.flight.FlightInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlightFilterSort
{
    private static String timeOrder = "desc";
    private static String priceOrder = "asc";

    public static String getTimeOrder()
    {
        return timeOrder;
    }

    public static void setTimeOrder(String time)
    {
        timeOrder = time;
    }

    

    public static String getPriceOrder()
    {
        return priceOrder;
    }

    public static void setPriceOrder(String priceStr)
    {
        priceOrder = priceStr;
    }

    /**
     * sortByPrice:(按价格排序). <br/>
     * 
     * @param fl
     * @param sortOrder
     */
    public static void sortByPrice(List<FlightInfo> fl, String sortOrder)
    {
        priceOrder = sortOrder;
        // Collections.sort is stable, so flights with equal prices keep their incoming relative
        // order.
        Collections.sort(fl, new OrderComparator(sortOrder));
    }

    /**
     * sortByTime:(按时间排序). <br/>
     * 
     * @param fl
     * @param sortOrder
     */
    public static void sortByTime(List<FlightInfo> fl, String sortOrder)
    {
        timeOrder = sortOrder;
        Collections.sort(fl, new AmountComparator(sortOrder));
    }

    /**
     * filterFlights:(过滤航班信息). <br/>
     * 
     * @param fl
     */
    public static List<FlightInfo> filterFlights(List<FlightInfo> fl)
    {
        FilterParam fp = FilterParam.getInstance();
        List<FlightInfo> infos = new ArrayList<FlightInfo>();

        for (int i = 0; i < fl.size(); i++)
        {
            FlightInfo fi = fl.get(i);
            // A rule list passes every flight when it holds "不限". Otherwise the flight's own value
            // must appear in it, so an empty list rejects all flights. A flight is kept only when
            // all five checks pass, and the result is a new list in input order; the input list is
            // left as it was.
            boolean has0 = fp.getDepTimeRules().contains("不限")?true
                    :fp.getDepTimeRules().contains(fi.depTimeType);
            boolean has2 = fp.getDepAirPortRules().contains("不限")?true
                    :fp.getDepAirPortRules().contains(fi.depAirdrome);
            boolean has3 = fp.getArrAirPortRules().contains("不限")?true
                    :fp.getArrAirPortRules().contains(fi.arrAirdrome);
            boolean has4 = fp.getAirLineRules().contains("不限")?true
                    :fp.getAirLineRules().contains(fi.airwaysCn);
            boolean has1 = fp.getPlaneStyleRules().contains("不限")?true
                    :fp.getPlaneStyleRules().contains(fi.getPlaneStyleType());

            

            if (has0 && has1 && has2 && has3 && has4)
            {
                infos.add(fi);
            }
        }
        return infos;
    }

    
}
