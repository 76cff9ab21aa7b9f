/*
 * Animates the product top layout in or out: hiding plays the out animation and sets GONE only if
 * it was visible, showing plays the in animation and sets VISIBLE only if it was GONE.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;

final class TopLayoutAnimRunnable implements Runnable {
	final JshopProductListFrament fragment;
	final boolean show;

	TopLayoutAnimRunnable(final JshopProductListFrament fragment,
			final boolean show) {
		this.fragment = fragment;
		this.show = show;
	}

	@Override
	public final void run() {
		Animation toTopAnim;
		if (!show) {
			// A layout that is INVISIBLE matches neither check, so neither branch touches it.
			if (fragment.productTopLayout.getVisibility() == View.VISIBLE) {
				toTopAnim = AnimationUtils.loadAnimation(fragment.mActivity,
						R.anim.jshop_search_layout_out);
				fragment.productTopLayout.startAnimation(toTopAnim);
				fragment.productTopLayout.setVisibility(View.GONE);
			}
		} else {
			if (fragment.productTopLayout.getVisibility() == View.GONE) {
				toTopAnim = AnimationUtils.loadAnimation(fragment.mActivity,
						R.anim.jshop_search_layout_in);
				fragment.productTopLayout.startAnimation(toTopAnim);
				fragment.productTopLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
