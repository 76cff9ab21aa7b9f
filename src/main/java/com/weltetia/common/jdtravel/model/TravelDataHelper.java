package com.weltetia.common.jdtravel.model;

/**
 * The data of the booking in progress that the booking pages share: the itinerary delivery.
 */
public final class TravelDataHelper {
	private static final DeliveryInfo deliveryInfo = new DeliveryInfo();

	private TravelDataHelper() {
	}

	public static DeliveryInfo getDeliveryInfo() {
		return deliveryInfo;
	}
}
