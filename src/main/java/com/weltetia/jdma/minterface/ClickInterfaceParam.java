/*
 * Mutable holder for click-event parameters: every string field starts empty and the extra map
 * starts null, so callers set only what they need. The four static flags belong to the class, so
 * every instance and caller shares them.
 */
package com.weltetia.jdma.minterface;

import java.util.HashMap;

public class ClickInterfaceParam {

    public static boolean innerAppisNew = true;
    public static boolean openAppIsNew = true;
    public static boolean firstClick = true;
    public static boolean sourceTagIsNew = false;

    public String lat = "";
    public String lon = "";
    public String event_id = "";
    public String event_param = "";
    public String event_func = "";
    public String next_page_name = "";
    public String page_name = "";
    public String page_param = "";

    public String pin = "";
    public String page_id = "";
    public String sku_tag = "";
    public String sku = "";
    public String ord = "";
    public String shop = "";
    public HashMap<String, String> map = null;
}
