/*
 * Plain holder of the payment-password state for virtual payments, read through getters; both
 * flags read false and the explanation reads null until filled.
 */
package com.weltetia.common.entity.settlement.global;

import java.io.Serializable;

/**
 * 结算页虚拟支付（余额、京豆等）共用的支付密码信息：是否已开通支付密码、是否为六位短密码，
 * 以及输入密码时的说明文案。
 */
public class VirtualPay implements Serializable {

	public boolean hasOpenPaymentPassword;
	public boolean isShortPwd;
	public String inputPasswordExplain;

	public boolean isHasOpenPaymentPassword() {
		return hasOpenPaymentPassword;
	}

	public boolean isShortPwd() {
		return isShortPwd;
	}

	public String getInputPasswordExplain() {
		return inputPasswordExplain;
	}
}
