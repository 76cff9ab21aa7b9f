package com.weltetia.common.jdtravel.flight;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One international flight offer: its journeys (one, or two for a round trip), each with its
 * routes of flight segments, and the cabin groups that price it.
 */
public class FlightOffer {
    public List<Journey> journeys = new ArrayList<Journey>();

    /**
     * A journey keeps the JSON it was read from, which the order request sends back as is.
     */
    public static class Journey {
        public List<FlightOption> routes = new ArrayList<FlightOption>();
        private JSONObject jsonObject;

        public Journey(JSONObject json) {
            jsonObject = json;
        }

        public JSONObject getJsonObject() {
            return jsonObject;
        }
    }

    public static class FlightOption {
        public List<FlightSegment> segments = new ArrayList<FlightSegment>();
    }

    /**
     * One flight of a route.
     */
    public static class FlightSegment {
    }

    public static class CabinGroup {
        public JSONObject cabinJson;
        public JSONObject ruleJson;
        public String secretKey = "";
        public String ticketingCarrier = "";
        public List<PassengerFare> airPrices = new ArrayList<PassengerFare>();
    }

    public static class PassengerFare {
        public double fare;
        public double tax;
        public double totalAmount;
        public double totalTax;
    }
}
