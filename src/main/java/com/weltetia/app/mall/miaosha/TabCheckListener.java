/*
 * Listener for the top tab group. Ids 1, 2 and 3 map to the list, brand and third flash-sale
 * fragments, each created lazily on first selection. It switches the activity to the chosen
 * fragment with that tab's page id. Repeated events for the same id are ignored.
 */
package com.weltetia.app.mall.miaosha;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.weltetia.cleanmvp.ui.BaseFragment;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MiaoShaActivity activity;
	int lastCheckedId;

	TabCheckListener(MiaoShaActivity activity) {
		this.activity = activity;
		// -1 matches no tab, so the first check always goes through.
		this.lastCheckedId = -1;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Guards against the same tab being handled twice.
		if (lastCheckedId != checkedId) {
			lastCheckedId = checkedId;
			BaseFragment currentFragment = null;
			String pageID = "";
			// Any other id leaves the fragment null and the page id empty when switchFragment is
			// called.
			switch (checkedId) {
				case 1: {
					if (activity.listFragment == null) {
						activity.listFragment = new MiaoShaListFragment();
					}
					currentFragment = activity.listFragment;
					pageID = "HandSeckill_JDSecondKillTab";
					break;
				}
				case 2: {
					if (activity.brandFragment == null) {
						activity.brandFragment = new MiaoShaBrandFragment();
					}
					currentFragment = activity.brandFragment;
					pageID = "HandSeckill_BrandSecondKillTab";
					break;
				}
				case 3: {
					if (activity.liangfanFragment == null) {
						activity.liangfanFragment = new MiaoShaLiangfanFragment();
					}
					try {
						// Arguments can only be set before the fragment is attached, so they are
						// set only while it is not added. Any exception here is printed, and the
						// switch still goes ahead.
						if (!activity.liangfanFragment.isAdded()) {
							Bundle bundle = new Bundle();
							bundle.putString("functionId", "seckillDiscountGroup");
							bundle.putString("page_id", "DiscountGroup_Main");
							bundle.putInt("brandId", -1);
							bundle.putInt("pageId", 1);
							activity.liangfanFragment.setArguments(bundle);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					currentFragment = activity.liangfanFragment;
					pageID = "HandSeckill_DiscountGroupTab";
					break;
				}
			}
			MiaoShaActivity.switchFragment(activity, currentFragment, pageID);
		}
	}
}
