/*
 * Parses a cart interface response: status fields, an optional notice and the cart contents from
 * cartInfo, keeping the raw JSON text in jsonObjectStr. The cache flag and load time are set
 * before the null check, so even an empty response records where and when it came from. Parcelable
 * support writes and reads the whole object as one Serializable.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 购物车接口的应答：结果码（0 成功）、提示、通知，以及购物车内容 cartInfo。
 * isCache 为 true 时来自本地缓存。Parcelable 时整体按 Serializable 写入。
 */
public class CartResponse implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	private int resultCode;
	private String resultMsg;
	private String message;
	private String solve;
	private String value;
	private String targetUrl;
	private int refresh;
	private CartNotice notice;
	private boolean cache;
	/**
	 * Wall-clock milliseconds at construction, not a time taken from the JSON.
	 */
	private long dataLoadedTime;
	private SubmitOrderProductInfo info;
	public String jsonObjectStr;

	public CartResponse(JSONObject json) {
		this(json, false);
	}

	public CartResponse(JSONObject json, boolean cache) {
		this.cache = cache;
		this.dataLoadedTime = System.currentTimeMillis();
		if (json == null) {
			// With no JSON, resultCode is -1 and every other parsed field stays null or 0,
			// including jsonObjectStr.
			resultCode = -1;
			return;
		}
		jsonObjectStr = json.toString();
		// optInt returns 0 when the key is missing, so an absent resultCode reads the same as 0.
		resultCode = json.optInt("resultCode");
		resultMsg = json.optString("resultMsg");
		message = json.optString("message");
		solve = json.optString("solve");
		value = json.optString("value");
		targetUrl = json.optString("targetUrl");
		refresh = json.optInt("refresh");
		if (json.optJSONObject("notice") != null) {
			notice = new CartNotice(json.optJSONObject("notice"));
		}
		if (json.optJSONObject("cartInfo") != null) {
			info = new SubmitOrderProductInfo(json.optJSONObject("cartInfo"));
		}
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public String getMessage() {
		return message;
	}

	public String getSolve() {
		return solve;
	}

	public String getValue() {
		return value;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public int getRefresh() {
		return refresh;
	}

	public CartNotice getNotice() {
		return notice;
	}

	public boolean isCache() {
		return cache;
	}

	public long getDataLoadedTime() {
		return dataLoadedTime;
	}

	public SubmitOrderProductInfo getInfo() {
		return info;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writing this as a Serializable means every field's type must be Serializable, or
		// parceling fails at runtime.
		dest.writeSerializable(this);
	}

	public static final Creator<CartResponse> CREATOR = new Creator<CartResponse>() {
		public CartResponse createFromParcel(Parcel source) {
			return (CartResponse) source.readSerializable();
		}

		public CartResponse[] newArray(int size) {
			return new CartResponse[size];
		}
	};
}
