/*
 * Bundles the last order's UserInfo and PaymentInfo and passes it through a Parcel by Java
 * serialization: writeToParcel writes the whole object with writeSerializable and CREATOR reads it
 * back with readSerializable and a cast, so both field types must be serializable themselves.
 */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 上次订单信息: 收货人与支付方式(旧模型)
 */
public class LastOrderInfo implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	public UserInfo mUserInfo;
	public PaymentInfo mPaymentInfo;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(this);
	}

	public static final Creator<LastOrderInfo> CREATOR = new Creator<LastOrderInfo>() {
		public LastOrderInfo createFromParcel(Parcel source) {
			return (LastOrderInfo) source.readSerializable();
		}

		public LastOrderInfo[] newArray(int size) {
			return new LastOrderInfo[size];
		}
	};
}
