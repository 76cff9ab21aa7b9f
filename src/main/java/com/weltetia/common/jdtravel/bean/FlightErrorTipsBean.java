/*
 * Holds the tip and error texts for each step of a flight booking, grouped into one nested holder
 * per screen: index, flight query, cabin, coupon, passenger and order submission. Every field is a
 * public String or holder with no logic, so callers read the fields directly.
 */
package com.weltetia.common.jdtravel.bean;

public class FlightErrorTipsBean {
    public FlightIndexErrorTipsBean flightIndexErrorTips;
    public QueryFlightsErrorTipsBean queryFlightsErrorTips;
    public SelectCabinErrorTipsBean selectCabinErrorTips;
    public SelectCouponErrorTipsBean selectCouponErrorTips;
    public SelectPassengerErrorTipsBean selectPassengerErrorTips;
    public SubmitOrderErrorTipsBean submitOrderErrorTips;

    /**
     * The nested holders are inner rather than static classes, so creating one in Java needs an
     * enclosing FlightErrorTipsBean instance.
     */
    public class FlightIndexErrorTipsBean {
        public String domainName;
        public String shareContent;
        public String shareWithLink;
    }

    public class QueryFlightsErrorTipsBean {
        public String defaultTips;
        public String expiredFlights;
        public String getResultFailed;
        public String overTimeFlights;
    }

    /**
     * Separate one-way and round-trip texts cover failed activity checks for each trip type.
     */
    public class SelectCabinErrorTipsBean {
        public String activityCheckNetError;
        public String defaultTGQRules;
        public String onewayActivityCheckFail;
        public String roundtripActivityCheckFail;
        public String ticketNotice;
    }

    public class SelectCouponErrorTipsBean {
        public String couponNotice;
        public String wasteCouponNotice;
    }

    public class SelectPassengerErrorTipsBean {
        public String cabinNumLimit;
        public String psgInvalid;
        public String psgNumLimit;
    }

    /**
     * Submit-order tips cover passenger count, age, name and ID-type limits, flight changes and
     * the virtual assets check.
     */
    public class SubmitOrderErrorTipsBean {
        public String adultAgeLimit;
        public String childNotice;
        public String credentialsNotice;
        public String flightChange;
        public String maxPSGNumLimit;
        public String minimumPSGNumLimit;
        public String psgAgeLimit;
        public String psgIDTypeLimit;
        public String psgNameLimit;
        public String virtualAssestsCheck;
    }
}
