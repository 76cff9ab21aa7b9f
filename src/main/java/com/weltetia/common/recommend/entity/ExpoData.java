/*
 * Holds sku, sid and reqsign, and stamps time at construction with the current epoch seconds as a
 * string.
 */
package com.weltetia.common.recommend.entity;

public class ExpoData {


    public String time;
    public String sku;
    public String sid;
    public String reqsign;

    public ExpoData()
    {
        getnowtime();
    }
    private  void getnowtime()
    {
        time = String.valueOf(System.currentTimeMillis()/1000);
    }
}
