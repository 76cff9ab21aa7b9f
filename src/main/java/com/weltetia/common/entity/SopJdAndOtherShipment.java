/*
 * Carries delivery choices for an order that mixes three delivery options. Each option prefix
 * (sopJd, sopJdHonor, sopOther) repeats the same set: id, name, flag, promise date,
 * PromiseSopObject and ShipmentTypeDesc. Pickup, vendor pickup and vendor store data follow the
 * same layout as the single-option shipment classes. All fields are public and have no logic, so
 * code that reads them must handle null itself.
 */
package com.weltetia.common.entity;

public class SopJdAndOtherShipment extends BaseShipment {
	/**
	 * 主力配送
	 */
	public int sopJdShipmentId;
	public String sopJdShipmentName;

	/**
	 * 全球配
	 */
	public int sopJdHonorShipmentId;
	public String sopJdHonorShipmentName;

	/**
	 * 第三方配送
	 */
	public int sopOtherShipmentId;
	public String sopOtherShipmentName;

	/**
	 * These three flags pair with the id and name fields of the same prefix above.
	 */
	public boolean isSopOtherShipment;
	public boolean isSopJdShipment;
	public boolean isSopJdHonorShipment;

	public String sopJdPomiseDate;
	public String sopJdHonorPomiseDate;
	public String sopOtherPomiseDate;

	/**
	 * 大件详细信息
	 */
	public DeliveryInfoNew.BigItemPromise sopJdBigItemPromise;
	public DeliveryInfoNew.BigItemPromise sopOtherBigItemPromise;

	/**
	 * Big-item dates are kept apart for the sopJd and sopOther options; sopJdHonor has none here.
	 */
	public String sopJdBigItemShipDate;
	public String sopOtherBigItemShipDate;

	public String bigItemMessage;
	public String midSmallMessage;
	public boolean isBigAndMid;

	public PromiseSopObject promiseSopJd;
	public PromiseSopObject promiseSopJdHonor;
	public PromiseSopObject promiseSopOther;

	/**
	 * 新自提信息
	 */
	public SopPickInfo sopPick;
	public boolean isSopPickShipment;
	public int sopPickShipmentId;
	public String sopPickShipmentName;

	public DeliveryInfoNew.ShipmentTypeDesc sopJdInfos;
	public DeliveryInfoNew.ShipmentTypeDesc sopJdHonorInfos;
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
