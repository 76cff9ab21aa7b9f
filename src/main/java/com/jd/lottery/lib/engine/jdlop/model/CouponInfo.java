package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

import java.util.Date;

/**
 * A coupon the user can pay a bet with: its id, type (0 a JING coupon, 1 a DONG coupon that needs
 * the order to reach its quota), its value, and when it may be used (milliseconds).
 */
public class CouponInfo extends Model {
	private static final long serialVersionUID = 1L;

	@Key(optional = true)
	private String id;
	@Key(optional = true)
	private int coupontype;
	@Key(optional = true)
	private double discount;
	@Key(optional = true)
	private double quota;
	@Key(optional = true)
	private long begintime;
	@Key(optional = true)
	private long endtime;

	public String getId() {
		return id;
	}

	public int getCouponType() {
		return coupontype;
	}

	public double getDiscount() {
		return discount;
	}

	public double getQuota() {
		return quota;
	}

	public Date getBeginTime() {
		return new Date(begintime);
	}

	public Date getEndTime() {
		return new Date(endtime);
	}
}
