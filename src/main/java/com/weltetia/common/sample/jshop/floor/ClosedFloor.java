/*
 * Shows a static layout with no bound data: createView inflates it and bindItem does nothing, so
 * every item looks the same.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

public class ClosedFloor extends BaseFloorItem {

	@Override
	public final View createView() {
		View contentView = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_m_closed_layout, null);
		return contentView;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
	}
	
}
