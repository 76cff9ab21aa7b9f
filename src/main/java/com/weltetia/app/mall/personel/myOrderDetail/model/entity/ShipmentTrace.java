/*
 * Holds one trace record's time and message text, with no logic.
 */
package com.weltetia.app.mall.personel.myOrderDetail.model.entity;

/** 配送物流.物流跟踪记录 */
public final class ShipmentTrace {

	public String time;/** 接收时间 */
	public String message;/** 消息描述 */
}
