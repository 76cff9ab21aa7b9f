/*
 * Base of the cart list entries. It keeps the item count, the entry type that getType reports to
 * the list, and layout flags set while the list is built. Parceling writes the whole object,
 * subclass included, as one Serializable, so the shared CREATOR returns the runtime subclass and
 * callers cast it.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.common.entity.cart.cartinterface.ICartBeanType;

import java.io.Serializable;

/**
 * 购物车条目的公共部分：数量、条目类型（ICartBeanType）和列表展示用的位置信息。
 * 既可 Serializable 也可 Parcelable：打包时整体按 Serializable 写入 Parcel，子类共用同一 CREATOR。
 */
public class CartSummary implements Serializable, Parcelable, ICartBeanType {
	private static final long serialVersionUID = 1L;

	/**
	 * Subclass constructors overwrite this; left at CART_TYPE_NONE, the entry reports no specific
	 * type through getType.
	 */
	public int itemType = CART_TYPE_NONE;
	protected int num;

	/** 列表展示：所属分组的位置、是否为店铺/套装内最后一项、是否画白线 */
	public int parentPosition = -1;
	public boolean isLastForShop;
	public boolean isLastForPack;
	public boolean isShowWhiteLine;
	/** 赠品序号，0 为第一个 */
	public int giftNo;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	@Override
	public int getType() {
		return itemType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(this);
	}

	public static final Creator<CartSummary> CREATOR = new Creator<CartSummary>() {
		public CartSummary createFromParcel(Parcel source) {
			// readSerializable restores the concrete class, so this cast holds for every subclass;
			// callers must cast further to reach subclass fields.
			return (CartSummary) source.readSerializable();
		}

		public CartSummary[] newArray(int size) {
			return new CartSummary[size];
		}
	};
}
