/*
 * Carries one coupon's data and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens every field into the parcel in a fixed sequence. CREATOR.createFromParcel
 * then rebuilds a fresh instance by reading the fields back in that same sequence, so the two
 * lists must always change together.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券信息
 */
public class DxqInfo implements Parcelable {

	public String id; // 红包id
	public String key; // 排序key
	public int batchId;
	/**代金券 、配送补差、跨仓补差、支付有礼、退款结算配送补差、伴手礼红包 */
	public int couponType;
	/**展示方式 {1:阶梯满减，2:短信发放红包，3:固定面值金额红包, 4:自定义满减优惠券，5:运费券，
6:专属运费券，7:免运费信息券，8:自营进口配送服务券，9:电子卡密的兑换券（待废弃），10:仅导购券展示即可， 11:自营进口红包 12:购物金(冻结) 13:购物金(未冻结）}*/
	public int couponStyle;
	public int venderId;
	public double discount; // 额度
	public double quota; // 满额度
	public String pin;
	public long beginTime;
	public long endTime;
	public int state; // -1:未开始，0:可使用，1:5元以内过期, 2：5元之外过期，
	public int couponLimitType;
	public String couponLimitInfo;
	public long orderId;
	public int department;
	public int deductType;
	public int couponPlatform;
	public int isShowTopTitle = 0;
    public int isTj = 0;

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(key);
		dest.writeInt(batchId);
		dest.writeInt(venderId);
		dest.writeInt(couponType);
		dest.writeInt(couponStyle);
		dest.writeDouble(discount);
		dest.writeDouble(quota);
		dest.writeString(pin);
		dest.writeLong(beginTime);
		dest.writeLong(endTime);
		dest.writeInt(state);
		dest.writeInt(couponLimitType);
		dest.writeString(couponLimitInfo);
		dest.writeLong(orderId);
		dest.writeInt(department);
		dest.writeInt(deductType);
		dest.writeInt(couponPlatform);
		dest.writeInt(isShowTopTitle);
		dest.writeInt(isTj);
	}
	
	public static final Parcelable.Creator<DxqInfo> CREATOR = new Creator<DxqInfo>() {
		
		@Override
		public DxqInfo[] newArray(int size) {
			// Only allocates the array; its elements stay null until the caller fills them.
			return new DxqInfo[size];
		}

		@Override
		public DxqInfo createFromParcel(Parcel source) {
			// Starts from defaults and then overwrites every field, so isShowTopTitle and isTj
			// take the parcel's values rather than their initial 0.
			DxqInfo dxqInfo = new DxqInfo();
			dxqInfo.id = source.readString();
			dxqInfo.key = source.readString();
			dxqInfo.batchId = source.readInt();
			dxqInfo.venderId = source.readInt();
			dxqInfo.couponType = source.readInt();
			dxqInfo.couponStyle = source.readInt();
			dxqInfo.discount = source.readDouble();
			dxqInfo.quota = source.readDouble();
			dxqInfo.pin = source.readString();
			dxqInfo.beginTime = source.readLong();
			dxqInfo.endTime = source.readLong();
			dxqInfo.state = source.readInt();
			dxqInfo.couponLimitType = source.readInt();
			dxqInfo.couponLimitInfo = source.readString();
			dxqInfo.orderId = source.readLong();
			dxqInfo.department = source.readInt();
			dxqInfo.deductType = source.readInt();
			dxqInfo.couponPlatform = source.readInt();
			dxqInfo.isShowTopTitle= source.readInt();
			dxqInfo.isTj=source.readInt();
			return dxqInfo;
		}
	};

}
