/*
 * Reads a flow order detail from JSON. The order list's fields come first, then the fields only
 * the detail reply carries.
 */
package com.weltetia.common.phonecharge.model;

import org.json.JSONObject;

/**
 * 流量订单详情: the order list's fields plus what only the detail reply carries.
 */
public class FlowOrderDetail extends FlowOrder {
    public int payType;
    public String payTypeName;
    public String effectDate;
    public String validDate;
    public int availableNum;
    public String availableCard;
    public boolean cancelFlag;

    public FlowOrderDetail(JSONObject json) {
        // The parent constructor reads the shared order fields before this one adds its own.
        super(json);
        // Missing keys fall back to 0, "" or false, so nothing here throws.
        payType = json.optInt("payType");
        payTypeName = json.optString("payTypeName");
        effectDate = json.optString("effectDate");
        validDate = json.optString("validDate");
        availableNum = json.optInt("availableNum");
        availableCard = json.optString("availableCard");
        cancelFlag = json.optBoolean("cancelFlag");
    }
}
