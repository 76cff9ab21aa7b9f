/*
 * Runs after FollowStateCallback has flipped isFollowed. It moves followCount one step toward the
 * new state and refreshes the head floor with updateFollowState(true). It then reports a
 * follow-bar event labelled with the shop id, an underscore and 0 when now followed or 1 when not,
 * so shop 88 just followed gives 88_0.
 */
package com.weltetia.common.sample.jshop.floor;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class FollowUpdateRunnable implements Runnable {

	final FollowStateCallback callback;

	FollowUpdateRunnable(FollowStateCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		
		int follow;
		if (callback.headFragment.shopInfo.shopInfoBean.isFollowed) {
			follow = 0;
			callback.headFragment.shopInfo.shopInfoBean.followCount++;

		} else {
			follow = 1;
			callback.headFragment.shopInfo.shopInfoBean.followCount--;

		}
		
		callback.headFragment.updateFollowState(true);
		JDMtaUtils.sendCommonData(callback.headFragment.mContext, "Shopid_FollowBar", callback.headFragment.shopId + "_" + follow, "",
				callback.headFragment.getActivity(), callback.headFragment.shopInfo.generateJDMtaPageParam(), "", "", "Shop_ShopMain",
				callback.headFragment.shopId);
	}
}
