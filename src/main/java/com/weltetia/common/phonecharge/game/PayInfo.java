/*
 * Holds the payment details for an order: the purchase limit, final amount, balance, usage flag,
 * password setup state and links, voucher summaries and the list of available payment modes.
 * Fields are public and also have setters. getPayInfo builds an instance by handing the string
 * form of a JSON object proxy to a JSON parser that maps it onto this class.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class PayInfo implements Serializable {
	public static final String ONLINE = "0";
	public static final String COUPONJ = "3";
	public static final String COUPOND = "4";
	public static final String BEAN = "5";

	/**
	 * Kept fixed so that serialized instances stay readable across builds as long as the fields
	 * remain compatible.
	 */
	private static final long serialVersionUID = -4725379234231965625L;

	public int maxCount; // 最大购买数
	public double money; // 最终支付金额
	public int balance;
	public int usedFlag; // 是否可以使用抵扣券，余额等标记
	public String findPwdUrl;
	public String openPwdUrl;
	public int remainCount;
	public String dxqInfos; // 使用抵扣券本月共抵扣
	public String unavalibdxq; // 不可用抵扣券本月共抵扣
	public boolean longPwdActive; // 是否设置长密码true设置
	public boolean shortPwdActive; // 是否设置短密码true设置

	/**
	 * Entries are PayType objects; setPayMode stores the given list reference without copying it.
	 */
	public ArrayList<PayType> payMode; // 可用支付方式
	public boolean needRNForJingdou; // 使用京豆前是否需要实名认证
	public String realNameUrl; // 实名认证页
	public String balanceText; // 京豆不可用时的说明文字

	public PayInfo() {
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setUsedFlag(int usedFlag) {
		this.usedFlag = usedFlag;
	}

	public void setFindPwdUrl(String findPwdUrl) {
		this.findPwdUrl = findPwdUrl;
	}

	public void setOpenPwdUrl(String openPwdUrl) {
		this.openPwdUrl = openPwdUrl;
	}

	public void setRemainCount(int remainCount) {
		this.remainCount = remainCount;
	}

	public void setDxqInfos(String dxqInfos) {
		this.dxqInfos = dxqInfos;
	}

	public void setUnavalibdxq(String unavalibdxq) {
		this.unavalibdxq = unavalibdxq;
	}

	public void setLongPwdActive(boolean longPwdActive) {
		this.longPwdActive = longPwdActive;
	}

	public void setShortPwdActive(boolean shortPwdActive) {
		this.shortPwdActive = shortPwdActive;
	}

	public void setPayMode(ArrayList<PayType> payMode) {
		this.payMode = payMode;
	}

	/**
	 * Returns null for null input or when the conversion throws, so callers must
	 * check for null.
	 */
	public static PayInfo getPayInfo(JSONObjectProxy payInfo) {
		PayInfo pInfo = null;
		if (payInfo != null)
			try {
				// Goes through the proxy's string form so the parser can map the JSON keys onto
				// PayInfo; any parse error is caught below.
				pInfo = com.jd.framework.json.JDJSON.parseObject(payInfo.toString(), PayInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return pInfo;
	}
}
