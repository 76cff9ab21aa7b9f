/*
 * Holds one gift card read from a JSON object and turns a JSON array into a list of cards. The
 * constructor reads fields only for type GIFT_CARD, and toList builds each card and keeps it only
 * when isAdd finds a non-empty card number. Getters turn null text into empty strings, and face
 * value and balance pass through CommonUtil.formatForMoney.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 购物卡
 */
public class JdGiftCard {

	/**
	 * The only type value the constructor reads fields for.
	 */
	public static final int GIFT_CARD = 0;//礼品券

	private String id;
	private String faceValue;
	private String balance;
	private String fromTime;
	private String endTime;
	private String scope;
	private String expireFlag;
	
	/**
	 * A null object or any other type leaves every field null.
	 */
	public JdGiftCard(JSONObjectProxy jsonObject, int type) {
		if(jsonObject != null){
			switch (type) {
			case GIFT_CARD:
				setId(jsonObject.getStringOrNull("cardNo"));
				setFaceValue(jsonObject.getStringOrNull("faceValue"));
				setBalance(jsonObject.getStringOrNull("balance"));
				setFromTime(jsonObject.getStringOrNull("fromTime"));
				setEndTime(jsonObject.getStringOrNull("endTime"));
				setScope(jsonObject.getStringOrNull("scope"));
				setExpireFlag(jsonObject.getStringOrNull("expireFlag"));
				break;
			}
		}
	}
	
	/**
	 * Returns null for a null array, and a JSONException stops the loop and returns the cards read
	 * up to that point.
	 */
	public static ArrayList<JdGiftCard> toList(JSONArrayPoxy array, int type){
		if(array == null){
			return null;
		}
		ArrayList<JdGiftCard> goldList = new ArrayList<JdGiftCard>();
		try {
			for (int i = 0; i < array.length(); i++) {
				JdGiftCard gold = new JdGiftCard(array.getJSONObject(i),type);
				if(isAdd(gold)){
					goldList.add(gold);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goldList;
	}
	
	/**
	 * A missing cardNo comes back from getId as an empty string, so that card is dropped here as
	 * well.
	 */
	private static boolean isAdd(JdGiftCard gold) {
		if(TextUtils.isEmpty(gold.getId())){
			return false;
		}
		return true;
	}
	
	// 代金券卡号
	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	// 面额
	public String getFaceValue() {
		return CommonUtil.formatForMoney(faceValue);
	}

	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}

	// 余额
	public String getBalance() {
		return CommonUtil.formatForMoney(balance);
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	// 开始时间
	public String getFromTime() {
		return fromTime == null ? "" : fromTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	// 结束时间
	public String getEndTime() {
		return endTime == null ? "" : endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getScope() {
		return scope == null ? "" : scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	// 是否可用
	public String getExpireFlag() {
		// Unlike the other text getters, this one can return null.
		return expireFlag;
	}

	public void setExpireFlag(String expireFlag) {
		this.expireFlag = expireFlag;
	}
}
