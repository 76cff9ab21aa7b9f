/*
 * One payment method offered by a vendor: id, name, code, a mixed-payment flag and display text.
 */
package com.weltetia.common.entity.settlement.vender;

import java.io.Serializable;

public class VenderPayment implements Serializable {
	public int paymentId;
	public String paymentName;
	public String paymentCode;
	public boolean isMixPayMent;// 是否货到付款
	public String iconAndNames;// 用作界面记录
}
