/*
 * Shipment subtype holding a MidSmallPromise, its date, an icon URL and two time flags.
 */
package com.weltetia.common.entity;

public class CarDeliverShipment extends BaseShipment {

	public DeliveryInfoNew.MidSmallPromise midSmallPromise;
	public String midSmallDate;
	public String iconUrl;
	public boolean hasSelectedTime;
	public boolean isSplitTime;

}
