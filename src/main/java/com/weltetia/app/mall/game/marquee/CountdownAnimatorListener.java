package com.weltetia.app.mall.game.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * After each digit's animation the next lower digit is shown; after 1 the view hides and the end
 * task runs.
 */
class CountdownAnimatorListener extends AnimatorListenerAdapter {
	final MarqueeCountdownImageView view;

	CountdownAnimatorListener(MarqueeCountdownImageView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.mLeft--;
		if (view.mLeft > 0) {
			view.display();
		} else {
			view.setVisibility(View.GONE);
			if (view.endRunnable != null) {
				view.endRunnable.run();
			}
		}
	}
}
