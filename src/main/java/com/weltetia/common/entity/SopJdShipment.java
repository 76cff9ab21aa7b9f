/*
 * Delivery data for one option set, made of a sopJd and a sopJdHonor variant, each with an id,
 * name, flag, PromiseSopObject and ShipmentTypeDesc. It adds one shared big-item promise and the
 * same pickup, vendor-pickup and vendor-store fields as SopJdAndOtherShipment. There is no logic,
 * so every field may be null or default.
 */
package com.weltetia.common.entity;

public class SopJdShipment extends BaseShipment {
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

	public boolean isSopJdShipment;
	public boolean isSopJdHonorShipment;
	/**
	 * Unprefixed, unlike sopJdHonorPomiseDate below, and holds the date for the sopJd option.
	 */
	public String promiseDate;//预计送达时间
	public String sopJdHonorPomiseDate;

	/**
	 * 大件详细信息
	 */
	public DeliveryInfoNew.BigItemPromise bigItemPromise;
	public String bigItemShipDate;
	public String bigItemMessage;
	public String midSmallMessage;
	public boolean isBigAndMid;

	public PromiseSopObject promiseSopJd;
	public PromiseSopObject promiseSopJdHonor;

	/**
	 * 新自提信息
	 */
	public SopPickInfo sopPick;
	public boolean isSopPickShipment;
	public int sopPickShipmentId;
	public String sopPickShipmentName;

	public DeliveryInfoNew.ShipmentTypeDesc sopJdInfos;
	public DeliveryInfoNew.ShipmentTypeDesc sopJdHonorInfos;

	public DeliveryInfoNew.ShipmentTypeDesc venderPickInfos;
	public boolean isSopVenderPickShipment;
	public int sopVenderPickShipmentId;
	public String sopVenderPickShipmentName;
	public String sopVenderPickShipmentMsg;

	public String sopVenderSelfDeliveryStoreName;
	public String sopVenderSelfDeliveryStoreDate;
	public SopVenderSelfDeliveryStoreVO sopVenderSelfDeliveryStoreVO;
}
