/*
 * Turns an order-detail JSON response into a tree of plain objects. OrderResponse reads code and
 * message and passes the "result" object to OrderDetail. OrderDetail builds the order, dispatch
 * and payment parts, then two nested lists: ticket groups holding Ticket2 entries, and regulations
 * holding RegulationItem entries. Each constructor reads with org.json opt methods inside a try
 * that swallows any exception, so bad input never propagates and the affected fields keep their
 * defaults (null for objects and strings, 0 for numbers).
 */
package com.weltetia.common.jdtravel.flight;

import java.util.ArrayList;
import java.util.List;

import com.weltetia.common.jdtravel.util.FlightJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderResponse {
    public String code;
    public String message;
    public OrderDetail result;

    /**
     * If the whole json is null, the first optString throws, the catch swallows it, and code,
     * message and result all stay null; otherwise a missing code or message reads as "".
     */
    public OrderResponse(JSONObject json) {
        try {
            code = json.optString("code");
            message = json.optString("message");
            // A missing "result" makes optJSONObject return null, and OrderDetail then fails on
            // its first read inside its own catch, so result is still a non-null object whose
            // fields are all null.
            result = new OrderDetail(json.optJSONObject("result"));
        } catch (Exception e) {
        }
    }

    /**
     * Holds the order body; each list keeps the server's array order, with one entry per array
     * element.
     */
    public static final class OrderDetail {
        public OrderInfo orderInfo;
        public DispatchInfo dispatchInfo;
        public PaymentInfo2 paymentInfo;
        public List<TicketGroup> tickets;
        public List<TicketRegulation> ticketRegulations;

        /**
         * All steps share one try, so if one throws, every field after it stays null. If
         * getJSONArrayOrNull returns null for "ticketListBeans", tickets stays null and
         * ticketRegulations is still parsed.
         */
        public OrderDetail(JSONObject json) {
            try {
                // Each sub-object is built even when its key is absent: the nested constructor
                // gets null, throws on its first opt call and catches that itself. A missing
                // "paymentInfo", for example, gives a PaymentInfo2 with all four amounts at 0, and
                // parsing here continues.
                orderInfo = new OrderInfo(json.optJSONObject("orderInfo"));
                dispatchInfo = new DispatchInfo(json.optJSONObject("dispatchInfo"));
                paymentInfo = new PaymentInfo2(json.optJSONObject("paymentInfo"));
                JSONArray arr = FlightJsonParser.getJSONArrayOrNull("ticketListBeans", json);
                List<TicketGroup> ts = new ArrayList<TicketGroup>();
                // The null check in the loop condition lets an absent array skip the loop with an
                // empty ts, which the next step turns into null so callers can tell an absent
                // array from an empty one.
                for (int i = 0; arr != null && i < arr.length(); i++) {
                    ts.add(new TicketGroup(arr.optJSONObject(i)));
                }
                tickets = arr != null ? ts : null;
                arr = FlightJsonParser.getJSONArrayOrNull("ticketRegulations", json);
                List<TicketRegulation> rs = new ArrayList<TicketRegulation>();
                // With no null check here, an absent "ticketRegulations" array throws at
                // arr.length() and ends in the catch, leaving ticketRegulations null.
                for (int i = 0; i < arr.length(); i++) {
                    rs.add(new TicketRegulation(arr.optJSONObject(i)));
                }
                ticketRegulations = rs;
            } catch (Exception e) {
            }
        }

        /**
         * Reads the four amounts with optInt, so a missing or non-numeric key yields 0; no
         * relation between the amounts is computed or checked here.
         */
        public static final class PaymentInfo2 {
            public int totalOrderMoney;
            public int totalDiscountMoney;
            public int balanceMoney;
            public int payOrderMoney;

            public PaymentInfo2(JSONObject json) {
                try {
                    totalOrderMoney = json.optInt("totalOrderMoney");
                    totalDiscountMoney = json.optInt("totalDiscountMoney");
                    balanceMoney = json.optInt("balanceMoney");
                    payOrderMoney = json.optInt("payOrderMoney");
                } catch (Exception e) {
                }
            }
        }

        /**
         * Flat copy of the order header: numbers read with optInt or optLong default to 0 and
         * strings read with optString default to "", so only a null json leaves the strings null.
         */
        public static final class OrderInfo {
            public long orderCode;
            public String venderId;
            public String userId;
            public int orderMoney;
            public String paymentMethod;
            public String placeOrderDate;
            public String placeOrderTime;
            public int orderStatus;
            public int isSafe;
            public String modifiedDate;
            public String modifiedTime;
            public String contactName;
            public String contactMobile;
            public String contactEmail;
            public String orderFlag;

            public OrderInfo(JSONObject json) {
                try {
                    orderCode = json.optLong("orderCode");
                    venderId = json.optString("venderId");
                    userId = json.optString("userId");
                    orderMoney = json.optInt("orderMoney");
                    paymentMethod = json.optString("paymentMethod");
                    placeOrderDate = json.optString("placeOrderDate");
                    placeOrderTime = json.optString("placeOrderTime");
                    orderStatus = json.optInt("orderStatus");
                    isSafe = json.optInt("isSafe");
                    modifiedDate = json.optString("modifiedDate");
                    modifiedTime = json.optString("modifiedTime");
                    contactName = json.optString("conctactName");
                    contactMobile = json.optString("conctactMobile");
                    contactEmail = json.optString("contactEmail");
                    orderFlag = json.optString("orderFlag");
                } catch (Exception e) {
                }
            }
        }

        /**
         * Delivery details for the order, read the same way: missing ints become 0 and missing
         * strings become "".
         */
        public static final class DispatchInfo {
            public int dispatchId;
            public int deliveryType;
            public String name;
            public String mobile;
            public String telephone;
            public String dispatchContent;
            public String city;
            public String district;
            public String address;

            public DispatchInfo(JSONObject json) {
                try {
                    dispatchId = json.optInt("dispatchId");
                    deliveryType = json.optInt("deliveryType");
                    name = json.optString("name");
                    mobile = json.optString("mobile");
                    telephone = json.optString("telephone");
                    dispatchContent = json.optString("dispatchContent");
                    city = json.optString("city");
                    district = json.optString("district");
                    address = json.optString("address");
                } catch (Exception e) {
                }
            }
        }

        /**
         * One element of "ticketListBeans". Its tickets sit in an inner "TicketListBean" array, so
         * the full ticket list is a list of groups of Ticket2.
         */
        public static final class TicketGroup {
            public List<Ticket2> ticketList;

            public TicketGroup(JSONObject json) {
                try {
                    // A missing inner array throws at arr.length() below and the catch leaves
                    // ticketList null, while a present but empty array gives an empty list.
                    JSONArray arr = FlightJsonParser.getJSONArrayOrNull("TicketListBean", json);
                    List<Ticket2> ts = new ArrayList<Ticket2>();
                    for (int i = 0; i < arr.length(); i++) {
                        // optJSONObject returns null for a non-object element; that Ticket2 then
                        // catches its own failure and keeps its defaults, so the list length still
                        // matches the array length.
                        ts.add(new Ticket2(arr.optJSONObject(i)));
                    }
                    ticketList = ts;
                } catch (Exception e) {
                }
            }

            /**
             * One passenger ticket. The JSON key strings are read exactly as written and several
             * differ from the field names, so renaming a field must leave its key string
             * unchanged.
             */
            public static final class Ticket2 {
                public int id;
                public String depCityName;
                public String arrCityName;
                public String flightDate;
                public String takeOffTime;
                public String arrDate;
                public String arriveTime;
                public String depAirport;
                public String arrAirport;
                public String airWay;
                public String airplaneNumber;
                public String passengerName;
                public int price;
                public int ticketStatus;
                public String papersType;
                public String passengerNum;
                public int ticketPrice;
                public int buildFee;
                public int oilTax;
                public int insurancePrice;
                public String ticketNo;
                public int tripType;
                public String ticketType;

                public Ticket2(JSONObject json) {
                    try {
                        id = json.optInt("id");
                        depCityName = json.optString("depcityName");
                        arrCityName = json.optString("arrcityName");
                        flightDate = json.optString("flightDate");
                        takeOffTime = json.optString("takeOffTime");
                        arrDate = json.optString("arrDate");
                        arriveTime = json.optString("arriveTime");
                        depAirport = json.optString("depairdrome");
                        arrAirport = json.optString("arrairdrome");
                        airWay = json.optString("airWay");
                        airplaneNumber = json.optString("airplaneNumber");
                        passengerName = json.optString("passengerName");
                        price = json.optInt("price");
                        ticketStatus = json.optInt("ticketStatus");
                        papersType = json.optString("papersType");
                        passengerNum = json.optString("passengerNum");
                        ticketPrice = json.optInt("ticketPrice");
                        buildFee = json.optInt("buildFee");
                        oilTax = json.optInt("oiltax");
                        insurancePrice = json.optInt("insurancePrice");
                        ticketNo = json.optString("ticketNo");
                        tripType = json.optInt("tripType");
                        ticketType = json.optString("ticketType");
                    } catch (Exception e) {
                    }
                }
            }
        }

        /**
         * One element of "ticketRegulations", holding its rules in an inner "ticketRegulation"
         * array; as in TicketGroup, a missing inner array leaves regulationItems null through the
         * catch.
         */
        public static final class TicketRegulation {
            public List<RegulationItem> regulationItems;

            public TicketRegulation(JSONObject json) {
                try {
                    JSONArray arr = FlightJsonParser.getJSONArrayOrNull("ticketRegulation", json);
                    List<RegulationItem> rs = new ArrayList<RegulationItem>();
                    for (int i = 0; i < arr.length(); i++) {
                        rs.add(new RegulationItem(arr.optJSONObject(i)));
                    }
                    regulationItems = rs;
                } catch (Exception e) {
                }
            }

            /**
             * One rule line with route, trip type and three text fields copied as given; nothing
             * here interprets their content.
             */
            public static final class RegulationItem {
                public int tripType;
                public String depCityName;
                public String arrCityName;
                public String ticketBack;
                public String ticketTurn;
                public String ticketChange;

                public RegulationItem(JSONObject json) {
                    try {
                        tripType = json.optInt("tripType");
                        depCityName = json.optString("depcityName");
                        arrCityName = json.optString("arrcityName");
                        ticketBack = json.optString("ticketBack");
                        ticketTurn = json.optString("ticketTurn");
                        ticketChange = json.optString("ticketChange");
                    } catch (Exception e) {
                    }
                }
            }
        }

    }

}
