/*
 * Serializable data holder for a promise batch, with date and time strings, a carriage amount and
 * tip, and calendar day entries.
 */
package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.List;

public class PromiseSopObject implements Serializable{
	public int batchId;
	public String promiseDate;
	public String promiseTimeRange;
	public String promiseTime;
	public String promiseSendPay;
	public double carriageMoney;
	public String carriageMoneyTip;
	public List<DeliveryInfoNew.CalendarTime> days;

}
