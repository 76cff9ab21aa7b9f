/*
 * Switches the coupon screen to the usable tab: it marks that tab selected, deselects the unusable
 * tab, hides the noUseMessage view, then has the activity refresh its tab state.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

//选择可用优惠券事件
final class CouponSelectedClickListener implements View.OnClickListener {
	
private final GameChargeCouponActivity activity;
	
	CouponSelectedClickListener(GameChargeCouponActivity activity) {
		super();
		
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.usableTab.setSelected(true);
		this.activity.unusableTab.setSelected(false);
		
		activity.noUseMessage.setVisibility(View.GONE);
		
		this.activity.refreshTabState();
	}
}
