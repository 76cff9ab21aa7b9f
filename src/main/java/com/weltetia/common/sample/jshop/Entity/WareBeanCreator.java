package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean.WareBean;

final class WareBeanCreator implements Parcelable.Creator{

	/**
	 * Order is fixed: four strings, a byte flag, two strings, then an int. A mismatch shifts every
	 * later read.
	 */
	public WareBean parseWareBean(Parcel in) {
		WareBean wareBean=new WareBean();
		wareBean.wareId=in.readString();
		wareBean.imgPath=in.readString();
		wareBean.wareName=in.readString();
		wareBean.jdPrice=in.readString();
		// Only byte 1 means promotion.
		wareBean.promotion=in.readByte()==1;
		wareBean.marketPrice=in.readString();
		wareBean.mUrl = in.readString();
		wareBean.flashSale = in.readInt();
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
