package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean.WareBean;

final class WareBeanCreator implements Parcelable.Creator{

	/**
	 * Reads in the order WareBean.writeToParcel writes: six strings, an int, then the byte flag.
	 * A mismatch shifts every later read.
	 */
	public WareBean parseWareBean(Parcel in) {
		WareBean wareBean=new WareBean();
		wareBean.wareId=in.readString();
		wareBean.imgPath=in.readString();
		wareBean.wareName=in.readString();
		wareBean.jdPrice=in.readString();
		wareBean.mPrice=in.readString();
		wareBean.mUrl = in.readString();
		wareBean.sortOrder = in.readInt();
		// Only byte 1 means available.
		wareBean.isAvailable=in.readByte()==1;
		return wareBean;
	}

	public WareBean[] newWareBeanArray(int size) {
		return new WareBean[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseWareBean(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newWareBeanArray(size);
	}

}
