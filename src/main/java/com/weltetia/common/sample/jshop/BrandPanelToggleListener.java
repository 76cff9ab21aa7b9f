/*
 * Shows or hides a shop row's extra brand panel with a slide animation. The adapter's popup layout
 * records which panel is open, so opening one row's panel first hides the panel the adapter last
 * recorded.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;

final class BrandPanelToggleListener implements View.OnClickListener {

	BrandPanelToggleListener(final ShopListAdapter param,
			final ShopListAdapter.ShopViewHolder mHolder) {
		this.adapter = param;
		this.holder = mHolder;
	}

	@Override
	public final void onClick(final View v) {
		if (this.holder.brandMoreLayout.getVisibility() == View.INVISIBLE) {
			// Another row's panel may still be open, so it is hidden and the record cleared before
			// this holder's panel is shown and recorded.
			if (this.adapter.getPopupLayout() != null) {
				this.adapter.getPopupLayout().setVisibility(View.GONE);
				this.adapter.setPopupLayout(null);

			}
			Animation a = AnimationUtils.loadAnimation(adapter.activity,
					R.anim.in_animation_right);
			this.holder.brandMoreLayout.startAnimation(a);
			this.holder.brandMoreLayout.setVisibility(View.VISIBLE);
			this.adapter.setPopupLayout(this.holder.brandMoreLayout);
		} else {
			Animation a = AnimationUtils.loadAnimation(this.adapter.activity,
					R.anim.out_animation_right);
			this.holder.brandMoreLayout.startAnimation(a);
			this.holder.brandMoreLayout.setVisibility(View.INVISIBLE);
			// Clearing the record on close keeps a later toggle on another row from hiding this
			// already invisible panel again.
			this.adapter.setPopupLayout(null);
		}
	}

	final ShopListAdapter adapter;
	final ShopListAdapter.ShopViewHolder holder;
}
