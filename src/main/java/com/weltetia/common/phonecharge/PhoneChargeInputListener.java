/*
 * Adjusts PhoneChargeActivity's layout as the soft keyboard shows or hides. The charge button
 * layout is hidden while the keyboard is up and shown again afterwards, and the fragment for the
 * current tab is told: phoneFragment for jumpTabType 0 or 1, qbGameFragment for 2 or 3. Any other
 * tab type only toggles the button layout.
 */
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
		// A GONE banner takes no space but can still report its last laid-out height, so h is
		// forced to 0; a visible 180-pixel banner instead scrolls the content down by 180.
		if (activity.bannerView.getVisibility() == View.GONE) {
			h = 0;
		}
		activity.chargeBtnLayout.setVisibility(View.GONE);
		// jumpTabType is a static field of PhoneChargeActivity, not state of this activity
		// instance.
		if (0 == PhoneChargeActivity.jumpTabType
				|| 1 == PhoneChargeActivity.jumpTabType) {
			if (activity.phoneFragment != null) {
				activity.phoneFragment.onInputMethodShown();
				// Scrolling by the banner's height moves the content up past the banner after the
				// phone fragment has reacted to the keyboard.
				activity.scrollView.scrollTo(0, h);
			}
		} else if (2 == PhoneChargeActivity.jumpTabType
				|| 3 == PhoneChargeActivity.jumpTabType) {
			if (activity.qbGameFragment != null) {
				activity.qbGameFragment.onShow();
			}
		}
	}

	@Override
	public final void onHide() {
		activity.chargeBtnLayout.setVisibility(View.VISIBLE);
		// Uses the same tab mapping as onShow, so each fragment gets a hide call to match its show
		// call.
		if (0 == PhoneChargeActivity.jumpTabType
				|| 1 == PhoneChargeActivity.jumpTabType) {
			if (activity.phoneFragment != null) {
				activity.phoneFragment.onInputMethodHidden();
			}
		} else if (2 == PhoneChargeActivity.jumpTabType
				|| 3 == PhoneChargeActivity.jumpTabType) {
			if (activity.qbGameFragment != null) {
				activity.qbGameFragment.onHide();
			}
		}
	}
}
