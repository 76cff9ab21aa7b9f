/*
 * Finishes the recommended-product slide-out. When the hide animation ends, the fragment's view is
 * set to GONE and the fragment is dismissed; if the fragment has no view, neither step runs and it
 * is not dismissed.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.animation.Animation;

final class RecProductHideAnimationListener implements Animation.AnimationListener {
	final JShopRecProductFragment fragment;

	RecProductHideAnimationListener(JShopRecProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		//动画结束，隐藏并移除本view
		if (fragment.getView() != null) {
			fragment.getView().setVisibility(View.GONE);
			fragment.dismiss();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
