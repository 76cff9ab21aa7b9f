package com.weltetia.common.jdtravel.flight;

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
}
