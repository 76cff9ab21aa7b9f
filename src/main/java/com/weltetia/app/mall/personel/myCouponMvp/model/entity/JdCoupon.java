/*
 * Coupon entry with public fields read and written directly, made Serializable so a whole instance
 * can be passed or stored as one object. toString builds a debug line, and getPlatformDescription
 * turns the platform description list into a single display string.
 */
package com.weltetia.app.mall.personel.myCouponMvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 优惠券实体类
 */
public class JdCoupon implements Serializable {
	public String id;
	public String faceValue; // 金额
	public String amountMoney;// 使用金额
	public String typeDescription; // 优惠券类型
	public String scopeTypeDescription;// 优惠券适用范围描述
	public String fromTime; // 有效起始时间
	public String endTime; // 有效截止时间
	public int jumpFlag; // 是否跳转
	public String jumpUrl; // 跳转url
	public int areaLimitType; // 地域范围
	public String areaLimitDescription; // 地域范围描述
	public String scope; // 范围说明
	public int scopeType; // 范围类型
	public int venderId; // 店铺ID
	public String couponRule; // 优惠券使用规则
	public boolean select; // 是否选中
	public boolean isNew;
	public ArrayList<String> platformDescription;// 品类/全平台说明
	public String deadLineDay; // 距到期天数描述
	public boolean willExpire; // 临期标识;true为临期
	public String shopId;
	public int platform; // 品类/全平台使用标识
	public String batchId;

	@Override
	public String toString() {
		// The printed labels differ from some field names: faceValue shows as money, amountMoney
		// as consumption and fromTime as startTime.
		return "JDCoupon{" +
				"typeDescription='" + typeDescription + '\'' +
				", money='" + faceValue + '\'' +
				", id='" + id + '\'' +
				", consumption='" + amountMoney + '\'' +
				", startTime='" + fromTime + '\'' +
				", endTime='" + endTime + '\'' +
				", scope='" + scope + '\'' +
				", scopeType=" + scopeType +
				", venderId=" + venderId +
				", deadLineDay='" + deadLineDay + '\'' +
				", willExpire=" + willExpire +
				", isNew=" + isNew +
				", shopId=" + shopId +
				", platform=" + platform +
				", platformDescription='" + platformDescription + '\'' +
				", areaLimitType=" + areaLimitType +
				", areaLimitDescription='" + areaLimitDescription + '\'' +
				", scopeTypeDescription='" + scopeTypeDescription + '\'' +
				", batchId='" + batchId + '\'' +
				'}';
	}

	/**
	 * Joins the list items with "、" between them and none after the last, so ["A","B","C"] gives
	 * "A、B、C" and ["A"] gives "A". A null or empty list gives an empty string. This getter returns
	 * a String while the field of the same name is a list.
	 */
	public String getPlatformDescription() {
		StringBuilder sb = new StringBuilder();
		if (null != platformDescription && platformDescription.size() > 0) {
			for (int i = 0; i < platformDescription.size(); i++) {
				if (i != platformDescription.size() -1) {
					sb.append(platformDescription.get(i)).append("、");
				} else {
					sb.append(platformDescription.get(i));
				}
			}
		}
		return sb.toString();
	}

	public String getId() {

		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
