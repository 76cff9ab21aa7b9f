/*
 * Holds a flash-sale button's state and turns a numeric status code into the string, background
 * and text-colour resources that draw it. Only the two button ints, the button text and the status
 * code travel in the parcel. The resource fields are rebuilt by setStatus when the object is read
 * back.
 */
package com.weltetia.common.sample.jshop.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.app.mall.R;

public class ButtonStatus implements Parcelable {

	public int buttonType;
	public int buttonStyle;
	public String buttonText = "";
	public int statusCode = 11002;

	/**
	 * The flash-sale button's look for the status: its text, background and text colour
	 * resources, and the status itself as its type.
	 */
	public int text;
	public int backgroundRes;
	public int textColorRes;
	public int type;
	
	public ButtonStatus() {
		setStatus(statusCode);
	}

	public void setStatus(int statusCode) {
		this.statusCode = statusCode;
		type = statusCode;
		// White is the default text colour, and only status 11003 overrides it.
		textColorRes = com.weltetia.common.R.color.white;
		switch (statusCode) {
			case 11003: // reminder set
				text = R.string.jshop_ms_btn_set_reminder;
				backgroundRes = R.drawable.jshop_seckill_butn_remind_cencel_selector;
				textColorRes = R.color.jshop_ms_remind_txt;
				break;
			case 11004: // on sale
				text = R.string.buy_now;
				backgroundRes = R.drawable.jshop_seckill_butn_selector;
				break;
			case 11005: // sold out
				text = R.string.jshop_ms_over;
				backgroundRes = R.drawable.jshop_seckill_butn_disable;
				break;
			case 11006: // ended
				text = R.string.jshop_ms_end;
				backgroundRes = R.drawable.jshop_seckill_butn_disable;
				break;
			// Any code not listed falls here, not just 11002; for example, setStatus(42) gives the
			// reminder text on the remind background.
			default: // 11002, not started: a reminder can be set
				text = R.string.jshop_ms_btn_reminder;
				backgroundRes = R.drawable.jshop_seckill_butn_remind_selector;
				break;
		}
	}
	
	protected ButtonStatus(Parcel in) {
		buttonType = in.readInt();
		buttonStyle = in.readInt();
		buttonText = in.readString();
		// Reads in the same order that writeToParcel writes; reordering either side shifts every
		// later field.
		setStatus(in.readInt());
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
