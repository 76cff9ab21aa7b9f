package com.weltetia.common.entity;

import java.io.Serializable;

/**
 * 上次订单信息: 收货人与支付方式(旧模型)
 */
public class LastOrderInfo implements Serializable {
	public UserInfo mUserInfo;
	public PaymentInfo mPaymentInfo;
}
