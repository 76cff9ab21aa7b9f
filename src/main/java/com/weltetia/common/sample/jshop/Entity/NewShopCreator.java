/*
 * Parcelable creator for JShopNewShopBean.NewShop that builds an empty instance and fills it field
 * by field from a Parcel instead of using a constructor. Strings, longs, ints and byte-coded flags
 * are read first, then three nested lists of wares, coupons and order modes.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean.NewShop;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean.OrderMode;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean.WareBean;
import com.weltetia.common.sample.json.JshopCoupon;

final class NewShopCreator implements Parcelable.Creator{

	/**
	 * Reads in exactly the order NewShop.writeToParcel writes: each read must match the type and
	 * position of the value written, or every later field is misread.
	 */
	public NewShop parseNewShop(Parcel in) {
		NewShop newShop=new NewShop();
		newShop.shopTitle = in.readString();
		newShop.venderId = in.readLong();
		newShop.shopId = in.readString();
		newShop.shopName = in.readString();
		newShop.shopTimestamp = in.readLong();
		// Each flag travels as one byte; only the value 1 becomes true, so 0 or any other byte
		// reads as false.
		newShop.followed = in.readByte()==1;
		newShop.hasPromotion = in.readByte()==1;
		newShop.hasNewWare = in.readByte()==1;
		newShop.hasCoupon = in.readByte()==1;
		newShop.hasDown = in.readByte()==1;
		newShop.shopDescription = in.readString();
		newShop.shopAddress = in.readString();
		newShop.shopPhone = in.readString();
		newShop.shopRank = in.readInt();
		newShop.shopNotice = in.readString();
		newShop.shopStatus = in.readInt();
		// readArrayList needs a class loader to rebuild list elements, so each list passes the
		// loader of its element class; the three lists must stay in this order: wares, coupons,
		// order modes.
		newShop.wareList = in.readArrayList(WareBean.class.getClassLoader());
		newShop.couponList = in.readArrayList(JshopCoupon.class.getClassLoader());
		newShop.orderModes = in.readArrayList(OrderMode.class.getClassLoader());
		return newShop;
	}

	public NewShop[] newShopArray(int size) {
		return new NewShop[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseNewShop(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newShopArray(size);
	}

}
