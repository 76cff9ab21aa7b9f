/*
 * Click handler for the promotion success screen that goes back to the home page through
 * CommonUtil when the back-to-homepage view is clicked. Clicks on any other view id do nothing.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;

final class PromotionSuccessClickListener implements View.OnClickListener {
	final DistributionPromotionSuccessActivity activity;
	PromotionSuccessClickListener(DistributionPromotionSuccessActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.promotion_succuess_back_homepage:
		{
			CommonUtil.getInstance().backToHomePage(activity.getBaseContext());
			break;
		}
		}
	}
}
