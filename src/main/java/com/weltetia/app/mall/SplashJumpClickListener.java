/*
 * Click handler that delegates directly to SplashFragment.jump on each click.
 */
package com.weltetia.app.mall;

import android.view.View;

class SplashJumpClickListener implements View.OnClickListener {
	final SplashFragment splashFragment;

	SplashJumpClickListener(SplashFragment splashFragment) {
		this.splashFragment = splashFragment;
	}

	@Override
	public void onClick(View v) {
		splashFragment.jump();
	}
}
