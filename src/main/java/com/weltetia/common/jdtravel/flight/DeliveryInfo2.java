package com.weltetia.common.jdtravel.flight;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra services of an order: the itinerary delivery (checked, its type such as "EP" for
 * express) and the delivery fee that the fee query stores.
 */
public class DeliveryInfo2 {
    public boolean isChecked;
    public String deliveryType = "";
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
        return json;
    }
}
