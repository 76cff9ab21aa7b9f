/*
 * Click handler whose every click calls queryAchieveInfo on the DistributionPromotionActivity
 * given at construction, ignoring which view was clicked.
 */
package com.weltetia.app.mall.more;

import android.view.View;

final class DistributionPromotionClickListener implements View.OnClickListener {
	final DistributionPromotionActivity activity;
	DistributionPromotionClickListener(DistributionPromotionActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.queryAchieveInfo();
	}
}
