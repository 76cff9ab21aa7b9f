package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.app.mall.utils.ui.OnInputSoftListener;

final class PhoneChargeInputListener implements OnInputSoftListener {

	final PhoneChargeActivity activity;

	PhoneChargeInputListener(PhoneChargeActivity phoneChargeActivity) {
		activity = phoneChargeActivity;
	}

	@Override
	public final void onShow() {
		/**
		 * bannerView的高度
		 */
		int h = activity.bannerView.getHeight();
		if (activity.bannerView.getVisibility() == View.GONE) {
			h = 0;
		}
		activity.chargeBtnLayout.setVisibility(View.GONE);
		if (0 == PhoneChargeActivity.jumpType
				|| 1 == PhoneChargeActivity.jumpType) {
			if (activity.flowChargeFragment != null) {
				activity.flowChargeFragment.onShow();
				activity.pullScrollView.scrollTo(0, h);
			}
		} else if (2 == PhoneChargeActivity.jumpType
				|| 3 == PhoneChargeActivity.jumpType) {
			if (activity.gameChargeFragment != null) {
				activity.gameChargeFragment.onShow();
			}
		}
	}

	@Override
	public final void onHide() {
		activity.chargeBtnLayout.setVisibility(View.VISIBLE);
		if (0 == PhoneChargeActivity.jumpType
				|| 1 == PhoneChargeActivity.jumpType) {
			if (activity.flowChargeFragment != null) {
				activity.flowChargeFragment.onHide();
			}
		} else if (2 == PhoneChargeActivity.jumpType
				|| 3 == PhoneChargeActivity.jumpType) {
			if (activity.gameChargeFragment != null) {
				activity.gameChargeFragment.onHide();
			}
		}
	}
}
