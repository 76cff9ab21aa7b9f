/*
 * One push message, built from the JSON the push channel delivers. The outer fields come from the
 * top-level object. The content fields come from msgBody when that holds a JSON object in text
 * form, and otherwise from the same top-level object. Every field is written to and read from a
 * Parcel in one fixed order, so the two parcel methods must change together. The getters expose
 * the content fields to whoever handles the tap.
 */
package com.weltetia.app.mall.messagecenter.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * 一条推送消息：推送通道给的外层字段（msgSeq、echo、idMsg...）和 msgBody 里的消息内容。
 * msgLink/msgTitle 是 msgSeq/echo 的另一种叫法。点击通知时以 Parcelable 交给 MessageNotificationActivity。
 */
public class NotificationMessageSummary implements Parcelable {

	/**
	 * Used by Android to rebuild instances. It must use the Parcel constructor below, whose read
	 * order matches writeToParcel.
	 */
	public static final Parcelable.Creator CREATOR = new NotificationSummaryCreator();

	public String msgSeq;
	public String msgLink;
	public String echo;
	public String msgTitle;
	public String idMsg;
	public int devType;
	public int msgSubType;
	public int readFlag;
	public int pageIndex;
	public int priority;

	public String msgId;
	public String title;
	public String alert;
	public String contentType;
	public String imgPath;
	public String sqImgPath;
	public String publicPush;
	public String containerType;
	public String secondListTitle;
	public String landPageId;
	public String landPageUrl;
	public String landPageFlag;
	public String activityId;
	public String shopId;
	public String vendorId;
	public String wareId;
	public String orderId;
	public String couponsFlag;
	public String price;
	public String keyWord;
	public String taskId;
	public String subTaskId;

	/**
	 * msgBody 是 JSON 文本时，消息内容从中读取；否则从外层对象读取。
	 */
	public NotificationMessageSummary(JSONObjectProxy item) {
		msgSeq = item.optString("msgSeq");
		// msgLink is just a copy of msgSeq, taken before anything else changes it.
		msgLink = msgSeq;
		echo = item.optString("echo");
		// msgTitle copies echo in the same way.
		msgTitle = echo;
		idMsg = item.optString("idMsg");
		devType = item.optInt("devType");
		// msgSubType is read from the "msgType" key.
		msgSubType = item.optInt("msgType");
		// These three fields are read from the keys "appId", "setId" and "serialNo", not from keys
		// named after the fields.
		readFlag = item.optInt("appId");
		pageIndex = item.optInt("setId");
		priority = item.optInt("serialNo");

		// Defaults to the outer object, so a missing or non-JSON msgBody still fills the content
		// fields from top-level keys.
		JSONObject body = item;
		try {
			String msgBody = item.optString("msgBody");
			// Only text that starts with "{" after trimming is parsed. Plain-text bodies, such as
			// a bare alert string, leave body as the outer object.
			if (!TextUtils.isEmpty(msgBody) && msgBody.trim().startsWith("{")) {
				body = new JSONObject(msgBody);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Falls back to idMsg when the body has no msgId. Example: a body without msgId and idMsg
		// "77" gives msgId "77".
		msgId = body.optString("msgId", idMsg);
		title = body.optString("title");
		alert = body.optString("alert");
		contentType = body.optString("contentType");
		imgPath = body.optString("imgPath");
		sqImgPath = body.optString("sqImgPath");
		publicPush = body.optString("publicPush");
		containerType = body.optString("containerType");
		secondListTitle = body.optString("secondListTitle");
		landPageId = body.optString("landPageId");
		landPageUrl = body.optString("landPageUrl");
		landPageFlag = body.optString("landPageFlag");
		activityId = body.optString("activityId");
		shopId = body.optString("shopId");
		vendorId = body.optString("vendorId");
		wareId = body.optString("wareId");
		orderId = body.optString("orderId");
		couponsFlag = body.optString("couponsFlag");
		price = body.optString("price");
		// The JSON key is lowercase "keyword", unlike the field name.
		keyWord = body.optString("keyword");
		taskId = body.optString("taskId");
		subTaskId = body.optString("subTaskId");
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them: five strings, five ints,
	 * then twenty-two strings. Any mismatch shifts every later field.
	 */
	NotificationMessageSummary(Parcel in) {
		msgSeq = in.readString();
		msgLink = in.readString();
		echo = in.readString();
		msgTitle = in.readString();
		idMsg = in.readString();
		devType = in.readInt();
		msgSubType = in.readInt();
		readFlag = in.readInt();
		pageIndex = in.readInt();
		priority = in.readInt();
		msgId = in.readString();
		title = in.readString();
		alert = in.readString();
		contentType = in.readString();
		imgPath = in.readString();
		sqImgPath = in.readString();
		publicPush = in.readString();
		containerType = in.readString();
		secondListTitle = in.readString();
		landPageId = in.readString();
		landPageUrl = in.readString();
		landPageFlag = in.readString();
		activityId = in.readString();
		shopId = in.readString();
		vendorId = in.readString();
		wareId = in.readString();
		orderId = in.readString();
		couponsFlag = in.readString();
		price = in.readString();
		keyWord = in.readString();
		taskId = in.readString();
		subTaskId = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the contract with the Parcel constructor. A new field must go at the
		// same place in both.
		dest.writeString(msgSeq);
		dest.writeString(msgLink);
		dest.writeString(echo);
		dest.writeString(msgTitle);
		dest.writeString(idMsg);
		dest.writeInt(devType);
		dest.writeInt(msgSubType);
		dest.writeInt(readFlag);
		dest.writeInt(pageIndex);
		dest.writeInt(priority);
		dest.writeString(msgId);
		dest.writeString(title);
		dest.writeString(alert);
		dest.writeString(contentType);
		dest.writeString(imgPath);
		dest.writeString(sqImgPath);
		dest.writeString(publicPush);
		dest.writeString(containerType);
		dest.writeString(secondListTitle);
		dest.writeString(landPageId);
		dest.writeString(landPageUrl);
		dest.writeString(landPageFlag);
		dest.writeString(activityId);
		dest.writeString(shopId);
		dest.writeString(vendorId);
		dest.writeString(wareId);
		dest.writeString(orderId);
		dest.writeString(couponsFlag);
		dest.writeString(price);
		dest.writeString(keyWord);
		dest.writeString(taskId);
		dest.writeString(subTaskId);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special content flags.
		return 0;
	}

	public String getMsgSeq() {
		return msgSeq;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getAlert() {
		return alert;
	}

	public String getContainerType() {
		return containerType;
	}

	public String getSecondListTitle() {
		return secondListTitle;
	}

	public String getLandPageId() {
		return landPageId;
	}

	public String getLandPageUrl() {
		return landPageUrl;
	}

	public String getLandPageFlag() {
		return landPageFlag;
	}

	public String getActivityId() {
		return activityId;
	}

	public String getShopId() {
		return shopId;
	}

	public String getVendorId() {
		return vendorId;
	}

	public String getWareId() {
		return wareId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getCouponsFlag() {
		return couponsFlag;
	}

	public String getPrice() {
		return price;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getSubTaskId() {
		return subTaskId;
	}
}
