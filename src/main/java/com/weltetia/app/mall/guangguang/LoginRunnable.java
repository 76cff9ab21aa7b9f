package com.weltetia.app.mall.guangguang;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.guangguang.fragment.GuangguangTabFragment;

/**
 * After signing in, the main page's tabs are built again, so that the labels are asked for with
 * the user's pin.
 */
final class LoginRunnable implements Runnable {
	final GuangguangMainActivity activity;

	LoginRunnable(GuangguangMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tabFragment = new GuangguangTabFragment();
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.guang_home_fragment_framelayout, activity.tabFragment).commit();
	}
}
