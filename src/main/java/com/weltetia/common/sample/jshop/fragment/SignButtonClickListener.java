/*
 * Handles taps on the circular sign button. A tap while signEnabled is true clears that flag and
 * logs ShopCheckIn_CheckIn. It then either calls requestSign at once or, when needScratch is set,
 * posts a SignClickPostRunnable through the activity.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.ui.JshopSignCircleProgress;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 点击签到按钮
 */
class SignButtonClickListener implements JshopSignCircleProgress.CircleProgressListener {
	final JShopSignFragment fragment;

	SignButtonClickListener(JShopSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public synchronized void onSignButtonClick() {
		Log.d("JShopSignFragment", "sign button clicked");
		if (fragment.signEnabled) {
			fragment.signEnabled = false;

			try {
				// The parameter joins signTotal, follow state and mtaExtra; signTotal 3, followed,
				// mtaExtra 1 gives "3_已关注_1". A failure here is printed and does not stop the sign
				// step.
				JDMtaUtils.sendCommonData(fragment.thisActivity, "ShopCheckIn_CheckIn", fragment.signTotal + "_" + (fragment.isFollowed ? "已关注" : "未关注") + "_"
						+ String.valueOf(fragment.mtaExtra)
						, "", fragment.thisActivity, fragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", fragment.shopId);
			}catch (Exception e){
				e.printStackTrace();
			}

			if (!fragment.needScratch) {
				fragment.requestSign();
			} else {
				fragment.thisActivity.post(new SignClickPostRunnable(this));
			}
		}
	}
}
