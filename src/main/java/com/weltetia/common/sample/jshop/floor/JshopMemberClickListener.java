/*
 * Click handler for a member floor that, on tap, packs the bound item's shop and vendor ids into
 * an extras bundle and opens the shop member page through the deep-link helper.
 */
package com.weltetia.common.sample.jshop.floor;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.sample.jshop.Entity.JshopMemberFloorItem;

final class JshopMemberClickListener implements View.OnClickListener {
	final JshopMemberFloor outerFloor;
	final JshopMemberFloorItem item;

	JshopMemberClickListener(JshopMemberFloor outerFloor, JshopMemberFloorItem item) {
		this.outerFloor = outerFloor;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The Intent only carries the values; just its extras bundle is passed on.
		Intent intent = new Intent();
		intent.putExtra("shopId", item.shopId);
		intent.putExtra("vendorId", item.vendorId);
		DeepLinkJShopHomeHelper.gotoJShopMember(outerFloor.mContext,intent.getExtras());
	}
}
