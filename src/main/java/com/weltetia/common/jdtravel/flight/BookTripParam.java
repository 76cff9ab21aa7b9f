package com.weltetia.common.jdtravel.flight;

/**
 * One leg of a domestic booking: the flight (initFlightInfo) and the chosen cabin's fares
 * (initFareInfo). Prices are whole yuan.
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

    public void initFlightInfo(FlightInfo flight) {
        airways = flight.airways;
        depdate = flight.depDate;
        depCityCode = flight.depCity;
        arrCityCode = flight.arrCity;
        buildfee = (int) flight.tax;
    }

    public void initFareInfo(ClassInfo item) {
        price = (int) item.price;
        oilTax = (int) item.oilTax;
        childSalePrice = (int) item.childSalePrice;
        childOilTax = (int) item.childOilTax;
    }
}
