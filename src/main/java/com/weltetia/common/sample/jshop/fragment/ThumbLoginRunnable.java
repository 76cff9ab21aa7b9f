/*
 * Runs after a login started from the thumb button. It redraws the praise count using the current
 * praiseCount with hadPraised forced to true, then reloads the hot data.
 */
package com.weltetia.common.sample.jshop.fragment;

final class ThumbLoginRunnable implements Runnable {
	final ThumbClickListener2 owner;
	ThumbLoginRunnable(ThumbClickListener2 owner){
		this.owner=owner;
	}

	@Override
	public final void run() {
		ShopDynamicAdapter.updatePraiseCount(owner.outer, owner.holder.priceText, owner.itemInfo.praiseCount, true, String.valueOf(owner.itemInfo.activityId), owner.itemInfo.validTime, owner.shopInfo.venderId);
		owner.outer.holder.fragment.loadHotData();
	}
	
}
