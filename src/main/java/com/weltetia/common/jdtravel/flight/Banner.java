package com.weltetia.common.jdtravel.flight;

/**
 * One banner of the flight search page, as FlightJsonParser.parseAdList reads it.
 */
public class Banner {
    public String name = "";
    public String adType = "";
    public String imgUrl = "";
    public String adPlatform = "";
    public String linkUrl = "";
    public String adLocation = "";
    public String takeOffCity = "";
    public String arriveCity = "";
    public String takeOffDate = "";
}
