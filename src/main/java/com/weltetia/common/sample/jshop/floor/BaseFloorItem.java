/*
 * Base for floor views. The setters store the context, shop id and vender id in protected fields
 * for subclasses. createView builds the view, and bindItem fills it from a floor item.
 */
package com.weltetia.common.sample.jshop.floor;

import android.content.Context;
import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

public abstract class BaseFloorItem {

	protected Context mContext;
	protected String mShopId;
	protected String mVenderId;

	public final void setVenderId(String venderId) {
		mVenderId = venderId;

	}

	public final void setShopId(String shopId) {
		mShopId = shopId;

	}

	public final void setContext(Context context) {
		mContext = context;
	}

	public abstract void bindItem(JshopFloorItem item);

	public abstract View createView();

}
