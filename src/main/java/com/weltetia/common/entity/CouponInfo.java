/*
 * A coupon parsed from JSON, plus static helpers that turn a raw list into what the coupon picker
 * shows. lookupAllCanUseForList and lookupAllNoCanUseForList split the list by getCanUsed, and
 * sortByStyle orders it by coupon kind through STYLE_ORDER. dealAllCoupons runs both steps and
 * fills an EditCouponResponse. sortByStyleWithMaxValue instead pulls recommended coupons to the
 * front and reports how many through the shared static MAX_VALUE_COUPONS_COUNT, which callers read
 * after it returns. clone gives a per-screen copy whose flags can change freely.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.settlement.EditCouponResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 优惠券。couponType：0 京券，1 东券；couponStyle 为 2 时是包邮券；platform 为 1 时限平台使用。
 * 可用 / 不可用由 canUsed 决定，isMaxValue 为接口推荐的最优券。
 */
public class CouponInfo implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	/** 最近一次 sortByStyleWithMaxValue 排到前面的最优券张数 */
	public static int MAX_VALUE_COUPONS_COUNT = 0;

	public String id;
	public String key;
	public String name;
	public String couponMsg;
	public String limitDesc;
	public boolean selected;
	public boolean readOnly;
	public boolean isMaxValue;
	public boolean isModify;
	public boolean onlySupportNewVersion;
	public boolean isShowTopTitle;
	public double FreightDiscountDouble;
	private Boolean canUsed;
	private Integer couponType = 0;
	private Integer couponStyle = 0;
	private int platform;
	private double discount;
	private String couponDiscount;
	private float quota;
	private String scope;
	private String discountDes;
	private String discountName;
	private String fullReductionName;
	private String reductionName;
	private String timeBegin;
	private String timeEnd;
	private List<String> supportSkuIDs = new ArrayList<String>();

	public CouponInfo() {
	}

	public CouponInfo(JSONObjectProxy json) {
		if (json == null) {
			// A null source leaves every field at its default. canUsed stays null, which
			// getCanUsed treats as usable, and the type and style stay 0.
			return;
		}
		id = json.optString("id");
		key = json.optString("key");
		name = json.optString("name");
		couponMsg = json.optString("couponMsg");
		limitDesc = json.optString("limitDesc");
		selected = json.optBoolean("selected");
		readOnly = json.optBoolean("readOnly");
		isMaxValue = json.optBoolean("isMaxValue");
		onlySupportNewVersion = json.optBoolean("onlySupportNewVersion");
		FreightDiscountDouble = json.optDouble("freightDiscount", 0);
		// A missing canUsed key means usable, matching the null rule in getCanUsed.
		canUsed = json.optBoolean("canUsed", true);
		couponType = json.optInt("couponType");
		couponStyle = json.optInt("couponStyle");
		platform = json.optInt("platform");
		discount = json.optDouble("discount", 0);
		couponDiscount = json.optString("couponDiscount");
		quota = (float) json.optDouble("quota", 0);
		scope = json.optString("scope");
		discountDes = json.optString("discountDes");
		discountName = json.optString("discountName");
		fullReductionName = json.optString("fullReductionName");
		reductionName = json.optString("reductionName");
		timeBegin = json.optString("timeBegin");
		timeEnd = json.optString("timeEnd");
		JSONArrayPoxy skus = json.getJSONArrayOrNull("supportSkuIDs");
		if (skus != null) {
			for (int i = 0; i < skus.length(); i++) {
				// Items are added to the list created at field initialization, so a missing array
				// leaves an empty list, never null.
				supportSkuIDs.add(skus.optString(i));
			}
		}
	}

	/** 可用的券（原顺序） */
	public static ArrayList<CouponInfo> lookupAllCanUseForList(ArrayList<CouponInfo> list) {
		ArrayList<CouponInfo> result = new ArrayList<CouponInfo>();
		if (list != null) {
			for (CouponInfo info : list) {
				// A null list and null entries are skipped. Together, the two lookups return every
				// non-null coupon exactly once.
				if (info != null && info.getCanUsed()) {
					result.add(info);
				}
			}
		}
		return result;
	}

	/** 不可用的券（原顺序） */
	public static ArrayList<CouponInfo> lookupAllNoCanUseForList(ArrayList<CouponInfo> list) {
		ArrayList<CouponInfo> result = new ArrayList<CouponInfo>();
		if (list != null) {
			for (CouponInfo info : list) {
				if (info != null && !info.getCanUsed()) {
					result.add(info);
				}
			}
		}
		return result;
	}

	private static final Comparator<CouponInfo> STYLE_ORDER = new Comparator<CouponInfo>() {
		@Override
		public int compare(CouponInfo lhs, CouponInfo rhs) {
			return rank(lhs) - rank(rhs);
		}

		// 东券在前，京券其次，包邮券最后
		private int rank(CouponInfo info) {
			// Style is checked before type, so a 东券 that is also free-shipping (type 1, style 2)
			// ranks with the free-shipping coupons. For [京 A, 包邮 B, 东 C] the order becomes [C, A,
			// B].
			if (info.getCouponStyle() == 2) {
				return 2;
			}
			return info.getCouponType() == 1 ? 0 : 1;
		}
	};

	/**
	 * 按券种排序（东券、京券、包邮券，同种保持原顺序），返回新表。
	 */
	public static ArrayList<CouponInfo> sortByStyle(ArrayList<CouponInfo> list) {
		// Sorting a copy leaves the caller's list untouched. Collections.sort is stable, so
		// coupons of equal rank keep their input order.
		ArrayList<CouponInfo> result = list == null ? new ArrayList<CouponInfo>() : new ArrayList<CouponInfo>(list);
		Collections.sort(result, STYLE_ORDER);
		return result;
	}

	/**
	 * 按券种排序后只保留前 maxNum 张；maxNum 小于等于 0 时不截取。
	 */
	public static ArrayList<CouponInfo> sortByStyle(ArrayList<CouponInfo> list, int maxNum) {
		ArrayList<CouponInfo> result = sortByStyle(list);
		if (maxNum > 0 && result.size() > maxNum) {
			// With five coupons and maxNum 3, the first three are returned. They are copied out of
			// subList, so later changes to either list stay separate.
			return new ArrayList<CouponInfo>(result.subList(0, maxNum));
		}
		return result;
	}

	/**
	 * 最优券（isMaxValue）最多 maxNum 张排在最前（保持原顺序），其余按券种排序；
	 * 排到前面的张数记在 MAX_VALUE_COUPONS_COUNT。
	 */
	public static ArrayList<CouponInfo> sortByStyleWithMaxValue(int maxNum, ArrayList<CouponInfo> list) {
		ArrayList<CouponInfo> front = new ArrayList<CouponInfo>();
		ArrayList<CouponInfo> rest = new ArrayList<CouponInfo>();
		if (list != null) {
			for (CouponInfo info : list) {
				// Only the first maxNum flagged coupons move forward. With maxNum 2 and flags on
				// items 1, 3 and 4, items 1 and 3 lead, and item 4 is sorted with the rest. A
				// maxNum of 0 or less moves none.
				if (info.isMaxValue && front.size() < maxNum) {
					front.add(info);
				} else {
					rest.add(info);
				}
			}
		}
		// Set before the rest is appended, so it counts only the leading coupons.
		MAX_VALUE_COUPONS_COUNT = front.size();
		front.addAll(sortByStyle(rest));
		return front;
	}

	/**
	 * 把券分成可用、不可用两组（各自按券种排序），每组第一张显示分组标题。
	 */
	public static EditCouponResponse dealAllCoupons(ArrayList<CouponInfo> list, EditCouponResponse response) {
		// Cleared first, so the response holds only this call's result instead of adding to an
		// earlier one.
		response.clearCoupons();
		ArrayList<CouponInfo> canUse = sortByStyle(lookupAllCanUseForList(list));
		ArrayList<CouponInfo> unUse = sortByStyle(lookupAllNoCanUseForList(list));
		for (int i = 0; i < canUse.size(); i++) {
			// The flag is written on the coupon objects themselves, which are the caller's own
			// instances, so it stays on them after this call.
			canUse.get(i).isShowTopTitle = i == 0;
		}
		for (int i = 0; i < unUse.size(); i++) {
			unUse.get(i).isShowTopTitle = i == 0;
		}
		response.setCanUseCouponList(canUse);
		response.setUnUseCouponList(unUse);
		return response;
	}

	/** 日期部分，"2016-06-01 00:00:00" 显示为 "2016.06.01" */
	private static String showDate(String time) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		// Keeps the first ten characters and swaps dashes for dots. A shorter string is kept
		// whole, and null or empty input gives an empty string.
		String date = time.length() > 10 ? time.substring(0, 10) : time;
		return date.replace('-', '.');
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isMaxValue() {
		return isMaxValue;
	}

	public void setModify(boolean isModify) {
		this.isModify = isModify;
	}

	public boolean getOnlySupportNewVersion() {
		return onlySupportNewVersion;
	}

	/** 没有设置时视为可用 */
	public boolean getCanUsed() {
		return canUsed == null || canUsed;
	}

	public void setCanUsed(Boolean canUsed) {
		this.canUsed = canUsed;
	}

	public Integer getCouponType() {
		return couponType;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public Integer getCouponStyle() {
		return couponStyle;
	}

	public Integer getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public int getIntDiscount() {
		// Truncates toward zero, so 9.9 gives 9 and -9.9 gives -9.
		return (int) discount;
	}

	/** couponDiscount 为整数时返回它，否则 -1 */
	public int getCouponDiscountIntValue() {
		// Surrounding spaces are trimmed, so " 5 " gives 5, while "5.5" or plain text gives -1. A
		// stored "-1" also returns -1 and cannot be told apart from an unparsable value.
		if (TextUtils.isEmpty(couponDiscount)) {
			return -1;
		}
		try {
			return Integer.parseInt(couponDiscount.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public float getQuota() {
		return quota;
	}

	public void setQuota(float quota) {
		this.quota = quota;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getDiscountDes() {
		return discountDes;
	}

	public String getDiscountName() {
		return discountName;
	}

	public String getFullReductionName() {
		return fullReductionName;
	}

	public String getReductionName() {
		return reductionName;
	}

	public String getLimitDesc() {
		return limitDesc;
	}

	public void setTimeBegin(String timeBegin) {
		this.timeBegin = timeBegin;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public String getTimeBeginShow() {
		return showDate(timeBegin);
	}

	public String getTimeEndShow() {
		return showDate(timeEnd);
	}

	public List<String> getSupportSkuIDs() {
		return supportSkuIDs;
	}

	/** 副本的选中等状态可单独修改，不影响原对象。 */
	@Override
	public CouponInfo clone() {
		// The copy is shallow: its flags and numbers are independent, but supportSkuIDs is the
		// same list object as in the original. The class implements Cloneable, so the catch cannot
		// be reached.
		try {
			return (CouponInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
