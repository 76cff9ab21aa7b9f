/*
 * Keeps the last price and time sort orders for FlightOffer lists in static fields shared by all
 * callers. Lists are sorted in place with PriceComparator or TimeComparator, and
 * filterValidFlights drops offers with transfers. Whether one journey or two are checked comes
 * from FlightDetailData2.isSingleTrip, read again for each offer.
 */
package com.weltetia.common.jdtravel.util;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntFlightInfoManager {
	private static String timeOrder = "desc";
	private static String priceOrder = "desc";
	
	public static String getTimeOrder() {
		return timeOrder;
	}

	public static void setTimeOrder(String timeOrder) {
		IntFlightInfoManager.timeOrder = timeOrder;
	}


	public static String getPriceOrder() {
		return priceOrder;
	}

	public static void setPriceOrder(String priceSortStr) {
		Log.d("IntFlightInfoManager", "setPriceSortStr priceSortStr ="+priceSortStr);
		IntFlightInfoManager.priceOrder = priceSortStr;
	}
	public static void sortByPrice(List<FlightOffer> fl, String sortOrder, boolean useBaseFare) {
		priceOrder = sortOrder;
		Log.d("IntFlightInfoManager", "sortByPrice priceSortStr ="+priceOrder);
		// useBaseFare makes PriceComparator compare fare alone instead of fare plus tax. Offers
		// lacking a price end up after priced ones in either order.
		Collections.sort(fl, new PriceComparator(useBaseFare,sortOrder));
	}

	public static void sortByTime(List<FlightOffer> list, String sortOrder) {
		try{
			timeOrder = sortOrder;
			// TimeComparator throws when an offer lacks the journeys it reads. The exception is
			// printed here and not passed to the caller.
			Collections.sort(list, new TimeComparator(sortOrder));	
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * filterValidFlights:(过滤出没有中转的航班). <br/>
	 * <p>
	 * @param fl
	 */
	public static List<FlightOffer> filterValidFlights(List<FlightOffer> fl) {
		List<FlightOffer> infos = new ArrayList<FlightOffer>();
		try{
			FlightOffer fo = null;
			for (int i = 0; i < fl.size(); i++) {
				try{
				fo = fl.get(i);
				if(fo != null)
				{
					if(FlightDetailData2.isSingleTrip())
					{
						// An offer is kept when the first option of its first journey has
						// transferCount "0". When isSingleTrip is false, the first option of the
						// second journey must also be "0". A null offer, or one whose journeys or
						// options are missing so that a lookup throws, is skipped by the inner
						// catch and the loop goes on.
						if("0".equals(((FlightOffer.JourneyOption) fo.journeys.get(0).getAvailableJourneyOptions().get(0)).transferCount))
						{
							infos.add(fo);
						}
					}
					else
					{
						if("0".equals(((FlightOffer.JourneyOption) fo.journeys.get(0).getAvailableJourneyOptions().get(0)).transferCount) && "0".equals(((FlightOffer.JourneyOption) fo.journeys.get(1).getAvailableJourneyOptions().get(0)).transferCount))
						{
							infos.add(fo);
						}
					}
				}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return infos;
	}
		
}
