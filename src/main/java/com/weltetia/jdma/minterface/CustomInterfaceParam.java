/*
 * Plain holder for custom-event parameters; every string field starts as an empty string, and the
 * extra map stays null until assigned.
 */
package com.weltetia.jdma.minterface;

import java.util.HashMap;

public class CustomInterfaceParam {
    public String eid = "";
    public String ela = "";
    public String eli = "";
    public String lon = "";
    public String lat = "";
    public String pin = "";
    public String ctp = "";
    public String par = "";
    public String shp = "";
    public String sku = "";
    public String ord = "";
    public HashMap<String, String> map = null;
}
