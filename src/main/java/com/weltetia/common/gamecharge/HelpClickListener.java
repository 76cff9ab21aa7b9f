/*
 * Starts PhoneChargeHelpActivity from the fragment's main activity when tapped.
 */
package com.weltetia.common.gamecharge;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.phonecharge.PhoneChargeHelpActivity;

/**
 * Opens the charge help page.
 */
final class HelpClickListener implements View.OnClickListener {
	private final GameChargeFragment fragment;

	HelpClickListener(GameChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// Does nothing while the fragment has no main activity.
		if (fragment.mainActivity != null) {
			fragment.mainActivity.startActivity(new Intent(fragment.mainActivity, PhoneChargeHelpActivity.class));
		}
	}
}
