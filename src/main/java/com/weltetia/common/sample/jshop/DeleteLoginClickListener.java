/*
 * Handles a delete tap that shows no confirmation dialog. It takes the row index from the view's
 * tag, hides any open brand panel and hands the shieldShop call to LoginUser.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

final class DeleteLoginClickListener implements View.OnClickListener {

	DeleteLoginClickListener(final ShopListAdapter param) {
		this.adapter = param;
	}

	@Override
	public final void onClick(final View v) {
		// The tag must hold an Integer, or this cast throws.
		adapter.lastIndex = (Integer) v.getTag();
		if (adapter.getPopupLayout() != null) {
			adapter.getPopupLayout().setVisibility(8);
			adapter.setPopupLayout(null);
		}
		LoginUser.getInstance().executeLoginRunnable( adapter.activity,
				new DeleteLoginRunnable(DeleteLoginClickListener.this));
	}

	final ShopListAdapter adapter;
}
