package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.MainFrameActivity;

class BackOrExitRunnable implements Runnable {
	final JDShoppingCartFragment fragment;

	BackOrExitRunnable(JDShoppingCartFragment jDShoppingCartFragment) {
		this.fragment = jDShoppingCartFragment;
	}

	@Override // java.lang.Runnable
	public void run() {
		// Inside the main frame, calls go() instead of finishing. This cast needs thisActivity to
		// be a MainFrameActivity whenever isMainFrameActivity is true.
		if (this.fragment.isMainFrameActivity) {
			((MainFrameActivity) ((JDShoppingCartFragment) this.fragment).thisActivity).go();
		} else {
			((JDShoppingCartFragment) this.fragment).thisActivity.finish();
		}
	}
}
