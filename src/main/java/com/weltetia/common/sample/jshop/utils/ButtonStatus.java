package com.weltetia.common.sample.jshop.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonStatus implements Parcelable {

	public int buttonType;
	public int buttonStyle;
	public String buttonText = "";
	public int statusCode = 11002;
	
	public ButtonStatus() {}

	public void setStatus(int statusCode) {
		this.statusCode = statusCode;
	}
	
	/**
	 * Reads in the exact order writeToParcel writes: type, style, text, status. Change both sides
	 * together or every later field shifts.
	 */
	protected ButtonStatus(Parcel in) {
		buttonType = in.readInt();
		buttonStyle = in.readInt();
		buttonText = in.readString();
		statusCode = in.readInt();
	}

	public static final Creator<ButtonStatus> CREATOR = new ButtonStatusCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(buttonType);
		dest.writeInt(buttonStyle);
		dest.writeString(buttonText);
		dest.writeInt(statusCode);
	}

}
