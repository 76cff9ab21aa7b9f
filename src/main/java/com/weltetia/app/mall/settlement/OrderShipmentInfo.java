/*
 * Holds the delivery and payment choices for one shipment of an order, plus four shipment-method
 * ids. Each update method merges its arguments into the fields. It treats -1 for numbers, and null
 * or empty for strings, as "keep the current value", so callers can pass only what changed. The id
 * setters follow the same -1 rule, so an id that has been set cannot be reset to -1 through them.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;

public class OrderShipmentInfo  {
	/**
	 * 送货时间。
	 */
	String deliveryTime;

	/**
	 * 送货范围。
	 */
	String deliveryRange;

	/**
	 * 送货方式编号。
	 */
	int deliveryType;

	/**
	 * 支付方式。
	 */
	int payType;

	/**
	 * 送货特殊说明。
	 */
	String deliveryNote;

	/**
	 * Like the other string fields, it is overwritten only by a non-empty value, so once set it
	 * cannot be cleared through the update methods.
	 */
	String deliveryTips;

	/**
	 *显示名字
	 */
	public String displayName;

	/**
	 * Unlike the other fields, setPromiseDate assigns it unconditionally, so a null or empty value
	 * clears it.
	 */
	String promiseDate;

	/**
	 * Stays 0 until updateWithBatch receives a value other than -1.
	 */
	int batchId;

	/**
	 * Example: update(-1, "10:00", "", null, 2, null) changes only deliveryTime and payType and
	 * leaves the other four fields as they were.
	 */
	public void update(int deliveryType, String deliveryTime, String deliveryRange, String deliveryNote, int payType, String deliveryTips) {
		if (payType != -1) {
			this.payType = payType;
		}
		if (deliveryType != -1) {
			this.deliveryType = deliveryType;
		}
		if (!TextUtils.isEmpty(deliveryTips)) {
			this.deliveryTips = deliveryTips;
		}
		if (!TextUtils.isEmpty(deliveryTime)) {
			this.deliveryTime = deliveryTime;
		}
		if (!TextUtils.isEmpty(deliveryRange)) {
			this.deliveryRange = deliveryRange;
		}
		if (!TextUtils.isEmpty(deliveryNote)) {
			this.deliveryNote = deliveryNote;
		}
	}

	/**
	 * Same merge as update, except that batchId is also replaced unless it is -1.
	 */
	public void updateWithBatch(int deliveryType, String deliveryTime, String deliveryRange, String deliveryNote, int payType, String deliveryTips, int batchId) {
		if (payType != -1) {
			this.payType = payType;
		}
		if (deliveryType != -1) {
			this.deliveryType = deliveryType;
		}
		if (!TextUtils.isEmpty(deliveryTips)) {
			this.deliveryTips = deliveryTips;
		}
		if (!TextUtils.isEmpty(deliveryTime)) {
			this.deliveryTime = deliveryTime;
		}
		if (!TextUtils.isEmpty(deliveryRange)) {
			this.deliveryRange = deliveryRange;
		}
		if (!TextUtils.isEmpty(deliveryNote)) {
			this.deliveryNote = deliveryNote;
		}
		if (batchId != -1) {
			this.batchId = batchId;
		}
	}

	/**
	 * Applies the same merge rules as update, field by field.
	 */
	public void updateCopy(int deliveryType, String deliveryTime, String deliveryRange, String deliveryNote, int payType, String deliveryTips) {
		if (payType != -1) {
			this.payType = payType;
		}
		if (deliveryType != -1) {
			this.deliveryType = deliveryType;
		}
		if (!TextUtils.isEmpty(deliveryTips)) {
			this.deliveryTips = deliveryTips;
		}
		if (!TextUtils.isEmpty(deliveryTime)) {
			this.deliveryTime = deliveryTime;
		}
		if (!TextUtils.isEmpty(deliveryRange)) {
			this.deliveryRange = deliveryRange;
		}
		if (!TextUtils.isEmpty(deliveryNote)) {
			this.deliveryNote = deliveryNote;
		}
	}

	public void setPromiseDate(String promiseDate) {
		this.promiseDate = promiseDate;
	}

	/**
	 * -1 marks an id that has not been set; each getter returns -1 until its setter receives
	 * another value.
	 */
	private int jdShipmentId = -1;
	private int selfPickShipmentId = -1;

	private int sopJdShipmentId = -1;
	private int sopOtherShipmentId = -1;

	public void setJdShipmentId(int jdShipmentId) {
		if (jdShipmentId != -1) {
			this.jdShipmentId = jdShipmentId;
		}
	}

	public void setSelfPickShipmentId(int selfPickShipmentId) {
		if (selfPickShipmentId != -1) {
			this.selfPickShipmentId = selfPickShipmentId;
		}
	}

	public void setSopOtherShipmentId(int sopOtherShipmentId) {
		if (sopOtherShipmentId != -1) {
			this.sopOtherShipmentId = sopOtherShipmentId;
		}
	}

	public void setSopJdShipmentId(int sopJdShipmentId) {
		if (sopJdShipmentId != -1) {
			this.sopJdShipmentId = sopJdShipmentId;
		}
	}
	public int getJdShipmentId() {
		return jdShipmentId;
	}

	public int getSelfPickShipmentId() {
		return selfPickShipmentId;
	}
	public int getSopOtherShipmentId() {
		return sopOtherShipmentId;
	}

	public int getSopJdShipmentId() {
		return sopJdShipmentId;
	}

	public int getBatchId() {
		return batchId;
	}

	public String getPromiseDate() {
		return promiseDate;
	}

	public int getDeliveryType() {
		return deliveryType;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public String getDeliveryRange() {
		return deliveryRange;
	}

	public int getPayType() {
		return payType;
	}

	public String getDeliveryNote() {
		return deliveryNote;
	}
}
