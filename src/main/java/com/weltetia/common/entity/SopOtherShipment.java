/*
 * Delivery data for the sopOther option alone: id, name, flag, one promise date, big-item details,
 * PromiseSopObject and ShipmentTypeDesc. The pickup, vendor-pickup and vendor-store fields repeat
 * the layout of the other shipment classes. It is a plain field holder with no logic.
 */
package com.weltetia.common.entity;

public class SopOtherShipment extends BaseShipment {
	/**
	 * 第三方配送
	 */
	public int sopOtherShipmentId;
	public String sopOtherShipmentName;

	public boolean isSopOtherShipment;

	public String promiseDate;//预计送达时间

	/**
	 * 大件详细信息
	 */
	public DeliveryInfoNew.BigItemPromise bigItemPromise;
	public String bigItemShipDate;//送达时间
	public String bigItemMessage;
	public String midSmallMessage;
	public boolean isBigAndMid;
	public PromiseSopObject promiseSopOther;
	/**
	 * 新自提信息
	 */
	public SopPickInfo sopPick;
	public boolean isSopPickShipment;
	public int sopPickShipmentId;
	public String sopPickShipmentName;

	public DeliveryInfoNew.ShipmentTypeDesc sopOtherInfos;
	public DeliveryInfoNew.ShipmentTypeDesc venderPickInfos;
	public boolean isSopVenderPickShipment;
	public int sopVenderPickShipmentId;
	public String sopVenderPickShipmentName;
	public String sopVenderPickShipmentMsg;

	public String sopVenderSelfDeliveryStoreName;
	public String sopVenderSelfDeliveryStoreDate;
	public SopVenderSelfDeliveryStoreVO sopVenderSelfDeliveryStoreVO;
}
