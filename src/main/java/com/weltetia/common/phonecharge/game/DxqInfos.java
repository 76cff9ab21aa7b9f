/*
 * Models a coupon and turns a JSON array string into a list of coupons. Each item that starts a
 * new couponType group is marked so a list can show a heading there. toListDxq parses the string,
 * maps each object through getDxqInfos, which uses JsonBeanParser, then sets isShowTopTitle and
 * appends the coupon. writeToParcel writes every field in a fixed order that any reader must
 * follow.
 */
package com.weltetia.common.phonecharge.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

import jd.wjlogin_sdk.util.JsonBeanParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券信息
 */
public class DxqInfos implements Parcelable {
	/**
	 * A value of 1 marks the first coupon in a run with the same couponType, and the default of 0
	 * means no heading.
	 */
	public int isShowTopTitle = 0;
	public double discount;
	public long endTime;
	public long orderId;
	public int venderId;
	public int department;
	public double quota;
	public int state;
	public String id;
	public int couponType;
	public int deductType;
	public String pin;
	public int couponLimitType;
	public String key;
	public int couponPlatform;
	public int couponStyle;
	public long beginTime;
	public String couponLimitInfo;
	public int batchId;

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setVenderId(int venderId) {
		this.venderId = venderId;
	}

	public void setDepartment(int department) {
		this.department = department;
	}

	public void setQuota(double quota) {
		this.quota = quota;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public void setDeductType(int deductType) {
		this.deductType = deductType;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setCouponLimitType(int couponLimitType) {
		this.couponLimitType = couponLimitType;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setCouponPlatform(int couponPlatform) {
		this.couponPlatform = couponPlatform;
	}

	public void setCouponStyle(int couponStyle) {
		this.couponStyle = couponStyle;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setCouponLimitInfo(String couponLimitInfo) {
		this.couponLimitInfo = couponLimitInfo;
	}

	public void setBatchId(int batchId) {
		this.batchId = batchId;
	}

	public void setIsShowTopTitle(int isShowTopTitle) {
		this.isShowTopTitle = isShowTopTitle;
	}


	public DxqInfos() {

	}

	/**
	 * 单个传入json转对象
	 * 
	 * @param jsonObj
	 * @return
	 */
	public static DxqInfos getDxqInfos(JSONObject jsonObj) {
		DxqInfos disinfo = null;
		try {
			disinfo = JsonBeanParser.parse(jsonObj, DxqInfos.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return disinfo;
	}

	/**
	 * 单个json字符串转成列表
	 * 
	 * @param jsonDetail
	 * @return
	 */
	public static ArrayList<DxqInfos> toListDxq(String jsonDetail) {
		// Null or empty input returns null rather than an empty list.
		if (jsonDetail == null || "".equals(jsonDetail)) {
			return null;
		}
		ArrayList<DxqInfos> dixian = new ArrayList<DxqInfos>();
		try {
			JSONArrayPoxy jsonDataArray = new JSONArrayPoxy(new JSONArray(
					jsonDetail));
			for (int i = 0; i < jsonDataArray.length(); i++) {
				// Array entries that are not JSON objects are skipped.
				if (jsonDataArray.getJSONObjectOrNull(i) != null) {
					DxqInfos disinfo = DxqInfos.getDxqInfos(jsonDataArray
							.getJSONObjectOrNull(i));
					// Coupons that fail to parse are dropped, so the type comparison below always
					// sees a real previous coupon.
					if (disinfo == null) {
						continue;
					}
					// Each coupon is compared only with the coupon just before it, so types must
					// arrive grouped. For example, couponTypes 1, 1, 2, 1 give flags 1, 0, 1, 1,
					// and the last 1 starts a second heading for type 1.
					if (dixian.isEmpty()) {
						disinfo.isShowTopTitle = 1;
					} else if (disinfo.couponType != dixian.get(dixian.size() - 1).couponType) {
						disinfo.isShowTopTitle = 1;
					}
					dixian.add(disinfo);
				}

			}
		} catch (JSONException e) {
			// 解析失败时返回已解析的部分
		}
		// The flags depend only on list order, so a partial result still has correct headings for
		// the coupons it holds.
		return dixian;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Writes all nineteen fields with isShowTopTitle last. The matching reader must read the
		// same types in exactly this order, or every later field is misread.
		parcel.writeDouble(discount);
		parcel.writeLong(endTime);
		parcel.writeLong(orderId);
		parcel.writeInt(venderId);
		parcel.writeInt(department);
		parcel.writeDouble(quota);
		parcel.writeInt(state);
		parcel.writeString(id);
		parcel.writeInt(couponType);
		parcel.writeInt(deductType);
		parcel.writeString(pin);
		parcel.writeInt(couponLimitType);
		parcel.writeString(key);
		parcel.writeInt(couponPlatform);
		parcel.writeInt(couponStyle);
		parcel.writeLong(beginTime);
		parcel.writeString(couponLimitInfo);
		parcel.writeInt(batchId);
		parcel.writeInt(isShowTopTitle);
	}

	/**
	 * CREATOR rebuilds instances, so its reads must mirror the writeToParcel order above.
	 */
	public static final Parcelable.Creator<DxqInfos> CREATOR = new DxqInfosCreator();
}
