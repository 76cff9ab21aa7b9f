/*
 * Animator listener that XViewLoadingController attaches to its HeaderScrollAnimator. While the
 * animation runs, the header parent intercepts touches and the effect view is hidden; at the end,
 * touch is handed back and the effect view shown again. Start also logs a pull-down effect event
 * carrying the owner's model id.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.animation.Animator;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ModelAnimatorListener implements Animator.AnimatorListener {
	final XViewLoadingController owner;

	ModelAnimatorListener(XViewLoadingController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		owner.setParentTouchIntercept(true);
		if (owner.effectView != null) {
			owner.effectView.setVisibility(View.INVISIBLE);
			JDMtaUtils.onClickWithPageId(owner.effectView.getContext(),
					"Home_PulldownDynaEffect",
					JDHomeFragment.class.getSimpleName(), owner.mModelId, "Home_Main");
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.setParentTouchIntercept(false);
		if (owner.effectView != null) {
			owner.effectView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
