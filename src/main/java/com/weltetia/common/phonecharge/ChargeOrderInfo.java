package com.weltetia.common.phonecharge;

/**
 * The confirm screen's order: the number, its carrier and area and the face value from the page,
 * then how it is paid (SubmitClickListener: payType 0 online, 9 with beans, 3 / 8 / 10 with a
 * coupon), with the hashed pay password and the key the favourable query gave for it.
 */
public class ChargeOrderInfo {
	/** The key that the favourable query hands out with the user's beans (FavourableInfoListener). */
	static String hideKey = "";

	private String isp;
	private String area;
	private String facePrice;
	private String phone;
	private String initFlag = "0";
	private String payType = "0";
	private String couponIds = "";
	private String couponMoney = "0";
	private String payPassword = "";
	private String usedJingdouNum = "0";

	public static String getHideKey() {
		return hideKey;
	}

	public String getIsp() {
		return isp;
	}

	public void setIsp(String isp) {
		this.isp = isp;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getFacePrice() {
		return facePrice;
	}

	public void setFacePrice(String facePrice) {
		this.facePrice = facePrice;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getInitFlag() {
		return initFlag;
	}

	public void setInitFlag(String initFlag) {
		this.initFlag = initFlag;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCouponIds() {
		return couponIds;
	}

	public void setCouponIds(String couponIds) {
		this.couponIds = couponIds;
	}

	public String getCouponMoney() {
		return couponMoney;
	}

	public void setCouponMoney(String couponMoney) {
		this.couponMoney = couponMoney;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	public String getUsedJingdouNum() {
		return usedJingdouNum;
	}

	public void setUsedJingdouNum(String usedJingdouNum) {
		this.usedJingdouNum = usedJingdouNum;
	}
}
