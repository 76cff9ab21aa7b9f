/*
 * Builds the JSON body of a one-way flight order from the journey, cabin and passenger data that
 * FlightDetailData2 holds. Flight and cabin sections are added only when their source is non-null,
 * while the passenger section is always written. Both "flightInfo" and "passenger" are one-element
 * arrays wrapping an object keyed by "AvailableJourneyMO" or "PassengerMO". FlightDetailData2 must
 * hold the chosen flight, cabin and passengers before the call, and each passenger also gets the
 * shared insurance selection.
 */
package com.weltetia.common.jdtravel.flight;

import java.util.List;

import com.weltetia.common.jdtravel.util.SecureUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderRequestBuilder {
	public final static JSONObject buildOrderJson() throws JSONException {
		JSONObject orderJson = new JSONObject();
		//--------------- 航班信息 AvailableJourneyMO 数组 ---------------
		FlightOffer remote = FlightDetailData2.getFlightData();
		// With no flight data the "flightInfo" key is left out entirely rather than written as an
		// empty array.
		if (remote != null) {
			List<FlightOffer.Journey> journeys = remote.journeys;
			JSONArray journeyJsons = new JSONArray();
			for(int idx = 0; idx < journeys.size(); ++idx) {
				JSONObject jl = journeys.get(idx).getJsonObject();
				journeyJsons.put(jl);
			}
			JSONObject journeyGroups = new JSONObject();
			journeyGroups.put("AvailableJourneyMO", journeyJsons);
			// The journey array is wrapped in an object, and that object in a single-element
			// array, to give the nested shape the order body uses.
			orderJson.put("flightInfo", (new JSONArray()).put(journeyGroups));
		}

		//--------------- 舱位信息 ---------------
		FlightOffer.CabinGroup cabin = FlightDetailData2.getCabinInfo();
		if (cabin != null) {
			orderJson.put("cabinPrice", cabin.cabinJson);
			orderJson.put("ticketRuleRes", cabin.ruleJson.opt("ticketRuleRes"));
			orderJson.put("secretKey", cabin.secretKey);
			// Total amount and tax come only from the first air price, so an empty airPrices list
			// throws IndexOutOfBoundsException here.
			orderJson.put("totalAmount", cabin.airPrices.get(0).totalAmount);
			orderJson.put("totalTax", cabin.airPrices.get(0).totalTax);
			// 出票航空公司
			orderJson.put("ticketingCarrier", cabin.ticketingCarrier);
		}

		orderJson.put("journeyType", "OW");

		//--------------- 乘客 PassengerMO 数组 ---------------
		JSONArray passengerArr = new JSONArray();
		// The passenger list must be non-null because size() is called on it; an empty list yields
		// a "PassengerMO" array with no entries.
		List<Passenger2> psgList = FlightDetailData2.getPassengers();
		for(int i = 0; i < psgList.size(); i++){
			Passenger2 p = psgList.get(i);
			JSONObject jb = new JSONObject();
			// The display name is given name, slash, surname, so givenName "A" and surName "B"
			// give "A/B".
			jb.put("name", (p.givenName + "/" + p.surName));
			jb.put("henchMan", p.henchMan);
			jb.put("sex", p.sex);
			jb.put("birth", p.passengerBirthday);
			jb.put("identityVaildDate", p.identityVaildDate);
			jb.put("nationality", p.nationality);
			jb.put("surName", p.surName);
			jb.put("givenName", p.givenName);
			jb.put("certificateCountry", p.certificateCountry);
			jb.put("identity", "0");
			jb.put("identityType", p.papersType);
			// 证件号码加密
			jb.put("identityNo", SecureUtils.encrypt(p.papersNumber, "YOUR_ENCRYPTION_KEY"));
			jb.put("certificateCountry", p.certificateCountry);
			// Each passenger gets an insurance object built from the same shared selection, not
			// from that passenger's own insurances list.
			jb.put("insuranceList", Passenger2.buildInsuranceJson());
			jb.put("passengerType", p.ticketType);
			passengerArr.put(jb);
		}
		JSONObject passengerGroup = new JSONObject();
		passengerGroup.put("PassengerMO", passengerArr);
		orderJson.put("passenger", (new JSONArray()).put(passengerGroup));

		return orderJson;
	}
}
