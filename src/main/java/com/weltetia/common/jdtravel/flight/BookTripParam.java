package com.weltetia.common.jdtravel.flight;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One leg of a domestic booking: the flight (initFlightInfo) and the chosen cabin's fares
 * (initFareInfo). Prices are whole yuan. The fill-order page adds the vendor and the rules that
 * its queries answer.
 */
public class BookTripParam {
    public String airways = "";
    public String depdate = "";
    public String depCityCode = "";
    public String arrCityCode = "";
    public String depCityName = "";
    public String arrCityName = "";
    public String tripType = "OW";
    public int saleDiscountType;
    public int price;
    public int buildfee;
    public int oilTax;
    public int childSalePrice;
    public int childOilTax;
    public int total;
    public String arrDate = "";
    public String flightNumber = "";
    public String sourceId = "";
    public String policyId = "";
    public String classNo = "";
    public String uniqueKey = "";
    public String productCode = "";
    public String fareItemId = "";
    /** 1 when the airline sells the class itself. */
    public int directType;
    /** The class has a child fare product (productCode "a"). */
    public boolean supportChild;
    public String companyName = "";
    public String vendorTag = "";
    public String baggageRule = "";
    public String endorseRule = "";
    public String changeRule = "";
    public String refundRule = "";
    /** The vendor's own fares and the trip id that the price query answers for some vendors. */
    public int venderPrice;
    public int originalPrice;
    public int fullPrice;
    public int childVenderPrice;
    public String airchinaTripId = "";

    public void initFlightInfo(FlightInfo flight) {
        airways = flight.airways;
        depdate = flight.depDate;
        depCityCode = flight.depCity;
        arrCityCode = flight.arrCity;
        buildfee = (int) flight.tax;
        arrDate = flight.arrDate;
        flightNumber = flight.flightNo;
        sourceId = flight.sourceId;
        policyId = flight.policyId;
    }

    public void initFareInfo(ClassInfo item) {
        price = (int) item.price;
        oilTax = (int) item.oilTax;
        childSalePrice = (int) item.childSalePrice;
        childOilTax = (int) item.childOilTax;
        classNo = item.classNo;
        uniqueKey = item.uniqueKey;
        productCode = item.productCode;
        fareItemId = item.fareItemId;
        directType = item.airCompanyFlag ? 1 : 0;
        supportChild = "a".equals(item.productCode);
    }

    /** One BookTrip of the order: the leg's flight, class and fares. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("airways", airways);
        json.put("flightNumber", flightNumber);
        json.put("depDate", depdate);
        json.put("arrDate", arrDate);
        json.put("depCityCode", depCityCode);
        json.put("arrCityCode", arrCityCode);
        json.put("tripType", tripType);
        json.put("classNo", classNo);
        json.put("sourceId", sourceId);
        json.put("policyId", policyId);
        json.put("uniqueKey", uniqueKey);
        json.put("fareItemId", fareItemId);
        json.put("productCode", productCode);
        json.put("price", price);
        json.put("buildFee", buildfee);
        json.put("oilTax", oilTax);
        json.put("childSalePrice", childSalePrice);
        json.put("childOilTax", childOilTax);
        json.put("total", total);
        json.put("airchinaTripId", airchinaTripId);
        return json;
    }
}
