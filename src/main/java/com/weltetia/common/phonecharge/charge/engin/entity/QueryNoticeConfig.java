/*
 * Wraps a list of text notices so it can travel in a Parcel; each Notice is Serializable, so
 * writeList stores it by Java serialization.
 */
package com.weltetia.common.phonecharge.charge.engin.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryNoticeConfig  implements Parcelable {
	public List<Notice> notices;
	public static class Notice implements Serializable {
		public String content;
	}
	public QueryNoticeConfig() {
	}

	/**
	 * The notice list is the only parcel content; a fresh ArrayList is filled here, so notices is
	 * non-null after reading.
	 */
	protected QueryNoticeConfig(Parcel in) {
        notices = new ArrayList<>();
        in.readList(notices,Notice.class.getClassLoader());
	}

	public static final Creator<QueryNoticeConfig> CREATOR = new Creator<QueryNoticeConfig>() {
		@Override
		public QueryNoticeConfig createFromParcel(Parcel in) {
			return new QueryNoticeConfig(in);
		}

		@Override
		public QueryNoticeConfig[] newArray(int size) {
			return new QueryNoticeConfig[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(notices);
	}
}
