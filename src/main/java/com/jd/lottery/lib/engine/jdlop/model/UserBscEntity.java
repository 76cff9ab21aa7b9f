/*
 * Models a user's bean count, account balance and coupons, filled from JSON by the reflective
 * serializer and marked as storage columns. getCoupons and parseModel both replace a null coupon
 * array with an empty one, so callers can iterate without a null check.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.model.Entity;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.droidlib.util.L;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBscEntity extends Entity {
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * @Fields beans 京豆
	 */
	@Key@Column
	public int beans;


	/**
	 * 
	 * @Fields balance 账户余额
	 */

	@Key@Column
	public double balance;

	/**
	 * Optional in the reply, so it can be null right after deserialization.
	 */
	@Key(optional = true)@Column
	private CouponInfo[] coupon;
	
	public CouponInfo[] getCoupons() {
		if(coupon == null) {
			// The empty array is stored, so later calls return the same instance.
			coupon = new CouponInfo[0];
		}
		return coupon;
	}
	
	/**
	 * 转换json对象
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static UserBscEntity parseModel(JSONObject json) throws JSONException {
		// Logs the whole incoming JSON at debug level before it is deserialized.
		L.d("@@@@@@@@@@@@" + json.toString());
		UserBscEntity obj = (UserBscEntity) new JSONSerializer(null).deserialize(json, UserBscEntity.class);
		if(obj != null) {
			if(obj.coupon == null) {
				obj.coupon = new CouponInfo[0];
			}
		}
		return obj;
	}
}
