package com.weltetia.common.jdtravel.flight;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra services of an order: the itinerary delivery (checked, its type such as "EP" for
 * express, its receiver and invoice title) and the delivery fee that the fee query stores.
 */
public class DeliveryInfo2 {
    public boolean isChecked;
    public String deliveryType = "";
    public String addressId = "";
    public String name = "";
    public String mobile = "";
    public String province = "";
    public String city = "";
    public String district = "";
    public String address = "";
    public String zip = "";
    public String insuranceInvoice = "0";
    /** "1" when the itinerary is mailed with an invoice. */
    public String needInvoice = "0";
    public String billType = "";
    public boolean needInvoiceTitle;
    public String invoiceTitle = "";
    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int fee) {
        currentIndex = fee;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("isChecked", isChecked);
        json.put("deliveryType", deliveryType);
        json.put("deliveryFee", currentIndex);
        json.put("addressId", addressId);
        json.put("name", name);
        json.put("mobile", mobile);
        json.put("province", province);
        json.put("city", city);
        json.put("district", district);
        json.put("address", address);
        json.put("zip", zip);
        json.put("insuranceInvoice", insuranceInvoice);
        json.put("needInvoice", needInvoice);
        json.put("billType", billType);
        json.put("invoiceTitle", invoiceTitle);
        return json;
    }
}
