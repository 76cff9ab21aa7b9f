/*
 * Turns one getJpOrderDetail JSON answer into a tree of plain objects, each constructor reading
 * its own part and handing nested objects and arrays to the class below it. Missing parts get
 * defaults instead of failing: the order, delivery and payment objects are always created, reading
 * from an empty JSONObject when absent, so their numbers come out 0 and their texts "". Only data
 * and a segment's passengers stay null when their keys are absent.
 */
package com.weltetia.common.jdtravel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A domestic flight order's detail as getJpOrderDetail answers it: the order, its delivery, its
 * payment and its flight segments, each with one passenger entry per person and leg.
 */
public class TravelOrderDetail {
	public String code;
	public OrderDetailData data;

	public TravelOrderDetail(JSONObject json) {
		// optString gives "" when code is absent, so an answer like {"data":{}} yields code "" and
		// a filled-in data.
		code = json.optString("code");
		JSONObject dataJson = json.optJSONObject("data");
		// Data is null when the answer has no "data" object, for example {"code":"0"}; callers
		// must check it before calling its getters.
		data = dataJson == null ? null : new OrderDetailData(dataJson);
	}

	public static class OrderDetailData {
		private final OrderInfo orderInfo;
		private final DispatchInfo dispatchInfo;
		private final PaymentInfo paymentInfo;
		/**
		 * Starts empty and only grows in the constructor, so a missing or empty flightSegments
		 * array leaves a zero-length list rather than null.
		 */
		private final List<FlightSegment> flightSegments = new ArrayList<FlightSegment>();

		OrderDetailData(JSONObject json) {
			orderInfo = new OrderInfo(json.optJSONObject("orderInfo"));
			dispatchInfo = new DispatchInfo(json.optJSONObject("dispatchInfo"));
			paymentInfo = new PaymentInfo(json.optJSONObject("paymentInfo"));
			JSONArray segments = json.optJSONArray("flightSegments");
			// The null check sits in the loop condition so a missing array runs no iteration; an
			// element that is not an object reaches FlightSegment as null.
			for (int i = 0; segments != null && i < segments.length(); i++) {
				flightSegments.add(new FlightSegment(segments.optJSONObject(i)));
			}
		}

		public OrderInfo getOrderInfo() {
			return orderInfo;
		}

		public DispatchInfo getDispatchInfo() {
			return dispatchInfo;
		}

		public PaymentInfo getPaymentInfo() {
			return paymentInfo;
		}

		public List<FlightSegment> getFlightSegments() {
			// Returns the kept list itself, not a copy, so changes made through it show in this
			// object.
			return flightSegments;
		}

		public static class OrderInfo {
			public long orderId;
			public int orderStatus;
			public String statusFlag;
			public String orderDate;
			public String orderTimeText;
			public String linkmanName;
			public String linkmanPhone;
			public String linkmanEmail;

			OrderInfo(JSONObject json) {
				// Swapping in an empty object lets every opt call below fall back to its default
				// instead of throwing on null.
				json = json == null ? new JSONObject() : json;
				orderId = json.optLong("orderId");
				orderStatus = json.optInt("orderStatus");
				statusFlag = json.optString("statusFlag");
				orderDate = json.optString("orderDate");
				orderTimeText = json.optString("orderTimeText");
				linkmanName = json.optString("linkmanName");
				linkmanPhone = json.optString("linkmanPhone");
				linkmanEmail = json.optString("linkmanEmail");
			}
		}

		public static class DispatchInfo {
			public int deliveryType;
			public String dispatchContent;
			public String name;
			public String city;
			public String district;
			public String address;

			DispatchInfo(JSONObject json) {
				json = json == null ? new JSONObject() : json;
				deliveryType = json.optInt("deliveryType");
				dispatchContent = json.optString("dispatchContent");
				name = json.optString("name");
				city = json.optString("city");
				district = json.optString("district");
				address = json.optString("address");
			}
		}

		public static class PaymentInfo {
			/**
			 * Amounts are read with optInt, so a missing amount is 0 and cannot be told apart from
			 * a real zero.
			 */
			public int totalOrderMoney;
			public int discountMoney;
			public int balanceMoney;
			public int payMoney;

			PaymentInfo(JSONObject json) {
				json = json == null ? new JSONObject() : json;
				totalOrderMoney = json.optInt("totalOrderMoney");
				discountMoney = json.optInt("discountMoney");
				balanceMoney = json.optInt("balanceMoney");
				payMoney = json.optInt("payMoney");
			}
		}

		public static class FlightSegment {
			public List<Passenger> passengers;

			FlightSegment(JSONObject json) {
				// Passengers stays null, not empty, when the segment is null or has no passengers
				// array; readers must check for null.
				JSONArray array = json == null ? null : json.optJSONArray("passengers");
				if (array != null) {
					passengers = new ArrayList<Passenger>();
					for (int i = 0; i < array.length(); i++) {
						passengers.add(new Passenger(array.optJSONObject(i)));
					}
				}
			}

			public static class Passenger {
				/** 0 the flight out, 1 the flight back. */
				public int tripType;
				public int status;
				public String passengerName;
				/** ADT or CHD. */
				public String passengerType;
				public String papersType;
				public String papersNumber;
				public String flightDate;
				public String departureCity;
				public String arrivalCity;
				public String airline;
				public String flightNumber;
				/** HHmm. */
				public String departureTime;
				public String departureTerminal;
				public String arrivalTime;
				public String arrivalTerminal;
				/** Minutes in the air. */
				public String duration;
				public int ticketPrice;
				public int taxPrice;
				public int otherFee;
				public int insurancePrice;

				Passenger(JSONObject json) {
					json = json == null ? new JSONObject() : json;
					tripType = json.optInt("tripType");
					status = json.optInt("status");
					passengerName = json.optString("passengerName");
					passengerType = json.optString("passengerType");
					papersType = json.optString("papersType");
					papersNumber = json.optString("papersNumber");
					flightDate = json.optString("flightDate");
					departureCity = json.optString("departureCity");
					arrivalCity = json.optString("arrivalCity");
					airline = json.optString("airline");
					flightNumber = json.optString("flightNumber");
					departureTime = json.optString("departureTime");
					departureTerminal = json.optString("departureTerminal");
					arrivalTime = json.optString("arrivalTime");
					arrivalTerminal = json.optString("arrivalTerminal");
					duration = json.optString("duration");
					ticketPrice = json.optInt("ticketPrice");
					taxPrice = json.optInt("taxPrice");
					otherFee = json.optInt("otherFee");
					insurancePrice = json.optInt("insurancePrice");
				}
			}
		}
	}
}
