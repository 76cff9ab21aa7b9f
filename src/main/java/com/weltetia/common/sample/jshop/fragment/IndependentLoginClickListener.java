/*
 * Click handler that passes an IndependentLoginRunnable, together with the fragment's activity, to
 * LoginUser's executeLoginRunnable. The runnable then toggles the shop's concern state.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;

final class IndependentLoginClickListener implements View.OnClickListener {
	final JShopIndependentDynamicFragment fragment;
	
	IndependentLoginClickListener(JShopIndependentDynamicFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public final void onClick(View v) {
		LoginUser.getInstance().executeLoginRunnable(fragment.mActivity, new IndependentLoginRunnable(this));
	}
}
