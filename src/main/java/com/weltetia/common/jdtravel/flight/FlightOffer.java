/*
 * Reads an international list answer into plain objects: an offer holds journeys and cabin groups,
 * a journey holds route options, an option holds segments, a segment holds stopovers, and a cabin
 * group holds fares per passenger type, each with its baggage. Reading uses opt getters, so a
 * missing key leaves the field's default instead of throwing, and a nested element that is no
 * object still adds an entry with defaults. A cabin group's rules are not in the list answer and
 * are added later through bindRules.
 */
package com.weltetia.common.jdtravel.flight;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One international flight offer: its journeys (one, or two for a round trip), each with its
 * routes of flight segments, and the cabin groups that price it.
 */
public class FlightOffer {
    public List<Journey> journeys = new ArrayList<Journey>();
    public List<CabinGroup> cabinGroups = new ArrayList<CabinGroup>();
    public String flightKey = "";
    /**
     * Parsing never sets this; it starts false.
     */
    public boolean selected;

    public List<CabinGroup> getCabinGroups() {
        return cabinGroups;
    }

    /**
     * The offers of a list answer; an element that is no object is skipped.
     */
    public static List<FlightOffer> parseOffers(JSONArray array) {
        List<FlightOffer> offers = new ArrayList<FlightOffer>();
        // A null array gives an empty list; the null check is part of the loop condition, so no
        // separate guard is needed.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            FlightOffer offer = new FlightOffer();
            offer.flightKey = json.optString("flightKey");
            JSONArray journeys = json.optJSONArray("journeys");
            for (int j = 0; journeys != null && j < journeys.length(); j++) {
                // An element that is no object still adds a Journey, built from null and with no
                // routes, so the journeys keep the same positions as in the answer.
                offer.journeys.add(new Journey(journeys.optJSONObject(j)));
            }
            JSONArray cabins = json.optJSONArray("cabinGroups");
            for (int j = 0; cabins != null && j < cabins.length(); j++) {
                // Likewise a cabin group that is no object is still added, with cabinJson null and
                // empty lists.
                offer.cabinGroups.add(new CabinGroup(cabins.optJSONObject(j)));
            }
            offers.add(offer);
        }
        return offers;
    }

    /**
     * A journey keeps the JSON it was read from, which the order request sends back as is.
     */
    public static class Journey {
        public List<FlightOption> routes = new ArrayList<FlightOption>();
        /**
         * The same object the answer held, kept by reference: anything written into it later shows
         * in what getJsonObject returns.
         */
        private JSONObject jsonObject;

        public Journey(JSONObject json) {
            jsonObject = json;
            JSONArray options = json == null ? null : json.optJSONArray("options");
            for (int i = 0; options != null && i < options.length(); i++) {
                routes.add(new FlightOption(options.optJSONObject(i)));
            }
        }

        public JSONObject getJsonObject() {
            return jsonObject;
        }

        /**
         * All three getters return the same list, so a change made through one shows through the
         * others.
         */
        public List<FlightOption> getOptions() {
            return routes;
        }

        public List<FlightOption> getFlightOptions() {
            return routes;
        }

        public List<FlightOption> getAvailableJourneyOptions() {
            return routes;
        }
    }

    /**
     * What the list sorts and filters a route by: its whole time and its number of transfers.
     */
    public static class JourneyOption {
        /**
         * Whole minutes, 0 when the answer has none; getDurationShow splits it into hours and
         * minutes.
         */
        public int durationMinutes;
        public String transferCount = "0";
    }

    public static class FlightOption extends JourneyOption {
        public List<FlightSegment> segments = new ArrayList<FlightSegment>();
        public String depTime = "";
        public String arrTime = "";
        public String depAirportName = "";
        public String arrAirportName = "";
        public String termdep = "";
        public String termarr = "";
        public String airLineName = "";
        public String airFlightNo = "";
        public String dayChange = "0";
        public String stateFlag = "0";
        public String itineraryFlag = "0";
        public boolean multiAirlineFlag;

        FlightOption(JSONObject json) {
            // A null element leaves every field at its default: strings empty or "0", numbers 0
            // and lists empty.
            if (json == null) {
                return;
            }
            durationMinutes = json.optInt("durationMinutes");
            // The transfer count stays a string as the answer gives it, "0" when the key is
            // absent.
            transferCount = json.optString("transferCount", "0");
            depTime = json.optString("depTime");
            arrTime = json.optString("arrTime");
            depAirportName = json.optString("depAirportName");
            arrAirportName = json.optString("arrAirportName");
            termdep = json.optString("termdep");
            termarr = json.optString("termarr");
            airLineName = json.optString("airLineName");
            airFlightNo = json.optString("airFlightNo");
            dayChange = json.optString("dayChange", "0");
            stateFlag = json.optString("stateFlag", "0");
            itineraryFlag = json.optString("itineraryFlag", "0");
            multiAirlineFlag = json.optBoolean("multiAirlineFlag");
            JSONArray segs = json.optJSONArray("segments");
            for (int i = 0; segs != null && i < segs.length(); i++) {
                segments.add(new FlightSegment(segs.optJSONObject(i)));
            }
        }

        /**
         * The whole time of the route as hours and minutes, e.g. 750 minutes is "12小时30分".
         */
        public String getDurationShow() {
            // Integer division and remainder split the minutes, so 45 minutes shows as "0小时45分".
            return durationMinutes / 60 + "小时" + durationMinutes % 60 + "分";
        }
    }

    /**
     * One flight of a route.
     */
    public static class FlightSegment {
        public String airLine = "";
        public String airLineName = "";
        public String airFlightNo = "";
        public String depDate = "";
        public String arrDate = "";
        public String depTime = "";
        public String arrTime = "";
        public String depAirportName = "";
        public String arrAirportName = "";
        public String depCityName = "";
        /** The codes of the cities it leaves and reaches. */
        public String orgCity = "";
        public String desCity = "";
        public String termdep = "";
        public String termarr = "";
        public String plane = "";
        public String duration = "";
        public String stayTime = "";
        /**
         * Read from the "stop" key on its own, 0 when absent; it is not checked against the number
         * of stopovers parsed below.
         */
        public int stop;
        public List<StopOver> stopOvers = new ArrayList<StopOver>();

        FlightSegment(JSONObject json) {
            if (json == null) {
                return;
            }
            airLine = json.optString("airLine");
            airLineName = json.optString("airLineName");
            airFlightNo = json.optString("airFlightNo");
            depDate = json.optString("depDate");
            arrDate = json.optString("arrDate");
            depTime = json.optString("depTime");
            arrTime = json.optString("arrTime");
            depAirportName = json.optString("depAirportName");
            arrAirportName = json.optString("arrAirportName");
            depCityName = json.optString("depCityName");
            orgCity = json.optString("orgCity");
            desCity = json.optString("desCity");
            termdep = json.optString("termdep");
            termarr = json.optString("termarr");
            plane = json.optString("plane");
            duration = json.optString("duration");
            stayTime = json.optString("stayTime");
            stop = json.optInt("stop");
            JSONArray stops = json.optJSONArray("stopOvers");
            for (int i = 0; stops != null && i < stops.length(); i++) {
                stopOvers.add(new StopOver(stops.optJSONObject(i)));
            }
        }
    }

    /**
     * A city where a flight stops on its way.
     */
    public static class StopOver {
        private String cityNameCn = "";

        StopOver(JSONObject json) {
            if (json != null) {
                cityNameCn = json.optString("cityNameCn");
            }
        }

        public String getCityNameCn() {
            return cityNameCn;
        }
    }

    public static class CabinGroup {
        /**
         * The raw group as read, null when the element was no object; ruleJson stays null until
         * bindRules runs.
         */
        public JSONObject cabinJson;
        public JSONObject ruleJson;
        public String secretKey = "";
        public String ticketingCarrier = "";
        public String sourceId = "";
        public String seats = "";
        public boolean selected;
        /**
         * Null until bindRules is called, so code reading the rules must check it first.
         */
        public RuleInfo ruleInfo;
        public List<PassengerFare> airPrices = new ArrayList<PassengerFare>();
        /** The class code of each segment, the flight out's first, then the flight back's. */
        public List<String> cabinGroupNames = new ArrayList<String>();

        CabinGroup(JSONObject json) {
            cabinJson = json;
            if (json == null) {
                return;
            }
            secretKey = json.optString("secretKey");
            ticketingCarrier = json.optString("ticketingCarrier");
            sourceId = json.optString("sourceId");
            seats = json.optString("seats");
            JSONArray prices = json.optJSONArray("airPrices");
            for (int i = 0; prices != null && i < prices.length(); i++) {
                airPrices.add(new PassengerFare(prices.optJSONObject(i)));
            }
            JSONArray names = json.optJSONArray("cabinGroup");
            for (int i = 0; names != null && i < names.length(); i++) {
                // A missing element reads as an empty string, so the list keeps one entry per
                // element of the answer's array.
                cabinGroupNames.add(names.optString(i));
            }
        }

        /**
         * Keeps the rules of the cabin (getIntTgqRule's result).
         */
        public void bindRules(JSONObject rules) {
            // The rules object must not be null: RuleInfo's constructor reads from it directly and
            // would throw a NullPointerException.
            ruleJson = rules;
            ruleInfo = new RuleInfo(rules);
        }
    }

    /**
     * The change, refund, missed-flight and stay rules of a cabin, as texts.
     */
    public static class RuleInfo {
        public String changeRule;
        public String refundRule;
        public String missedFlightRule;
        public String stayRule;

        RuleInfo(JSONObject json) {
            // A missing rule stays null rather than becoming "", so a caller showing it must
            // handle null.
            changeRule = json.optString("changeRule", null);
            refundRule = json.optString("refundRule", null);
            missedFlightRule = json.optString("missedFlightRule", null);
            stayRule = json.optString("stayRule", null);
        }
    }

    public static class PassengerFare {
        public String passengerType = "";
        public double fare;
        public double tax;
        public double totalAmount;
        public double totalTax;
        public double platformPrice;
        public double taxAmount;
        public JSONObject ticketRuleRq;
        public List<BaggageInfo> baggages = new ArrayList<BaggageInfo>();

        PassengerFare(JSONObject json) {
            if (json == null) {
                return;
            }
            passengerType = json.optString("passengerType");
            // Each amount falls back to 0 when its key is missing or holds no number.
            fare = json.optDouble("fare", 0);
            tax = json.optDouble("tax", 0);
            totalAmount = json.optDouble("totalAmount", 0);
            totalTax = json.optDouble("totalTax", 0);
            platformPrice = json.optDouble("platformPrice", 0);
            taxAmount = json.optDouble("taxAmount", 0);
            // Null when the fare has no such object.
            ticketRuleRq = json.optJSONObject("ticketRuleRq");
            JSONArray bags = json.optJSONArray("baggages");
            for (int i = 0; bags != null && i < bags.length(); i++) {
                baggages.add(new BaggageInfo(bags.optJSONObject(i)));
            }
        }
    }

    /**
     * The baggage allowed on one stretch of the fare: pieces, or a weight and its unit.
     */
    public static class BaggageInfo {
        public String orgCity = "";
        public String desCity = "";
        public String baggagePieces = "";
        public String baggageWeight = "";
        public String baggageWeightUnit = "";

        BaggageInfo(JSONObject json) {
            // A null element leaves all five strings empty.
            if (json == null) {
                return;
            }
            orgCity = json.optString("orgCity");
            desCity = json.optString("desCity");
            baggagePieces = json.optString("baggagePieces");
            baggageWeight = json.optString("baggageWeight");
            baggageWeightUnit = json.optString("baggageWeightUnit");
        }
    }
}
