/*
 * Holds one charge card's number, password and expiry time, filled either through setters or from
 * a JSON object.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 充值卡信息
 */
public class CardInfo {
	public String expiretime;
	public String cardNo;
	public String cardPass;

	public CardInfo() {

	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardPass(String cardPass) {
		this.cardPass = cardPass;
	}

	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}

	public CardInfo(JSONObjectProxy json) {

		this.cardNo = json.optString("cardNo");
		this.cardPass = json.optString("cardPass");
		// The JSON key here is "expireTime", while the field is spelled expiretime.
		this.expiretime = json.optString("expireTime");

	}

}
