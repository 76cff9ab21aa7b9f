/*
 * Describes everything the share panel needs and can travel as a Parcelable or be cloned. The
 * constructors each fill a different subset of fields and leave the rest null. The eight-argument
 * form delegates to the nine-argument one with an empty transaction. Parcelling writes and reads
 * all fifteen fields in one fixed order. clone shares every field with the original except
 * shareImageInfo, which it rebuilds through a Parcel round trip.
 */
package com.weltetia.common.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享面板的内容：链接、标题、摘要、各渠道文案、图标和来源埋点。
 * transaction 标识发起分享的页面，分享结果按它回传。
 */
public class ShareInfo implements Parcelable, Cloneable {
	private String url;
	private String title;
	private String summary;
	private String wxcontent;
	private String wxMomentsContent;
	private String titleTimeline;
	private String normalText;
	private String iconUrl;
	private Bitmap shareLogo;
	private String eventFrom;
	private String eventName;
	private String cancelEventId;
	private String channels;
	private String transaction;
	private ShareImageInfo shareImageInfo;

	public ShareInfo() {
	}

	/**
	 * Leaves the channel texts, event fields, logo and image info null.
	 */
	public ShareInfo(String url, String title, String summary, String iconUrl, String transaction) {
		this.url = url;
		this.title = title;
		this.summary = summary;
		this.iconUrl = iconUrl;
		this.transaction = transaction;
	}

	public ShareInfo(String title, String summary, String wxcontent, String url, String wxMomentsContent,
			String eventFrom, String iconUrl, Bitmap shareLogo) {
		// transaction becomes the empty string rather than null.
		this(title, summary, wxcontent, url, wxMomentsContent, eventFrom, iconUrl, shareLogo, "");
	}

	public ShareInfo(String title, String summary, String wxcontent, String url, String wxMomentsContent,
			String eventFrom, String iconUrl, Bitmap shareLogo, String transaction) {
		this.title = title;
		this.summary = summary;
		this.wxcontent = wxcontent;
		this.url = url;
		this.wxMomentsContent = wxMomentsContent;
		this.eventFrom = eventFrom;
		this.iconUrl = iconUrl;
		this.shareLogo = shareLogo;
		this.transaction = transaction;
	}

	/**
	 * Must read the fields in the same order writeToParcel writes them. The logo and the image
	 * info are Parcelables, so they are read with their own class loaders.
	 */
	protected ShareInfo(Parcel in) {
		url = in.readString();
		title = in.readString();
		summary = in.readString();
		wxcontent = in.readString();
		wxMomentsContent = in.readString();
		titleTimeline = in.readString();
		normalText = in.readString();
		iconUrl = in.readString();
		shareLogo = in.readParcelable(Bitmap.class.getClassLoader());
		eventFrom = in.readString();
		eventName = in.readString();
		cancelEventId = in.readString();
		channels = in.readString();
		transaction = in.readString();
		shareImageInfo = in.readParcelable(ShareImageInfo.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeString(title);
		dest.writeString(summary);
		dest.writeString(wxcontent);
		dest.writeString(wxMomentsContent);
		dest.writeString(titleTimeline);
		dest.writeString(normalText);
		dest.writeString(iconUrl);
		// writeParcelable stores a null logo or image info as null, and readParcelable returns
		// null for it.
		dest.writeParcelable(shareLogo, flags);
		dest.writeString(eventFrom);
		dest.writeString(eventName);
		dest.writeString(cancelEventId);
		dest.writeString(channels);
		dest.writeString(transaction);
		dest.writeParcelable(shareImageInfo, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
		public ShareInfo createFromParcel(Parcel source) {
			return new ShareInfo(source);
		}

		public ShareInfo[] newArray(int size) {
			return new ShareInfo[size];
		}
	};

	/** 页面加载后按初始分享内容重置，副本与初始值互不影响。 */
	@Override
	public ShareInfo clone() {
		try {
			// super.clone copies each field by reference, so the copy shares the strings and the
			// Bitmap with the original.
			ShareInfo copy = (ShareInfo) super.clone();
			Parcel parcel = Parcel.obtain();
			try {
				// Writing the image info into a fresh Parcel and reading it back builds a separate
				// ShareImageInfo through its CREATOR. A null image info stays null.
				parcel.writeParcelable(shareImageInfo, 0);
				// Rewinds to the start of the written data; without this, the read would begin at
				// the end of the Parcel.
				parcel.setDataPosition(0);
				copy.shareImageInfo = parcel.readParcelable(ShareImageInfo.class.getClassLoader());
			} finally {
				// Returns the Parcel to the pool even if the read throws.
				parcel.recycle();
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			// Cannot happen, because the class implements Cloneable.
			throw new AssertionError(e);
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getWxcontent() {
		return wxcontent;
	}

	public void setWxcontent(String wxcontent) {
		this.wxcontent = wxcontent;
	}

	public String getWxMomentsContent() {
		return wxMomentsContent;
	}

	public void setWxMomentsContent(String wxMomentsContent) {
		this.wxMomentsContent = wxMomentsContent;
	}

	public String getTitleTimeline() {
		return titleTimeline;
	}

	public void setTitleTimeline(String titleTimeline) {
		this.titleTimeline = titleTimeline;
	}

	public String getNormalText() {
		return normalText;
	}

	public void setNormalText(String normalText) {
		this.normalText = normalText;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public Bitmap getShareLogo() {
		return shareLogo;
	}

	public void setShareLogo(Bitmap shareLogo) {
		this.shareLogo = shareLogo;
	}

	public String getEventFrom() {
		return eventFrom;
	}

	public void setEventFrom(String eventFrom) {
		this.eventFrom = eventFrom;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getCancelEventId() {
		return cancelEventId;
	}

	public void setCancelEventId(String cancelEventId) {
		this.cancelEventId = cancelEventId;
	}

	public String getChannels() {
		return channels;
	}

	public void setChannels(String channels) {
		this.channels = channels;
	}

	/**
	 * There is no setter; transaction comes only from a constructor or from unparcelling.
	 */
	public String getTransaction() {
		return transaction;
	}

	public ShareImageInfo getShareImageInfo() {
		return shareImageInfo;
	}

	/**
	 * Stores the reference itself, so only clone gives a copy its own image info.
	 */
	public void setShareImageInfo(ShareImageInfo shareImageInfo) {
		this.shareImageInfo = shareImageInfo;
	}
}
