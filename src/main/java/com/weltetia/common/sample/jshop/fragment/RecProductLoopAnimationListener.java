/*
 * Drives the show half of the recommended-product loop. The view becomes visible as the show
 * animation starts, and when the animation ends a RecProductLoopRunnable is posted with a 5000
 * delay to slide the fragment out.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.weltetia.common.sample.jshop.JshopMainShopActivity;

final class RecProductLoopAnimationListener implements Animation.AnimationListener {
	final JShopRecProductFragment fragment;

	RecProductLoopAnimationListener(JShopRecProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (fragment.getView() != null) {
			fragment.getView().setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		//显示动画结束，五秒后滑出
		JshopMainShopActivity act = (JshopMainShopActivity) fragment.getActivity();
		// A fragment with no activity schedules no slide-out.
		if (act != null) {
			act.post(new RecProductLoopRunnable(this),
					5000);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
