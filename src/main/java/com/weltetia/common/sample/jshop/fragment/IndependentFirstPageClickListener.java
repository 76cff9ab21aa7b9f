/*
 * Click handler that reloads the independent dynamic list from its first page by calling loadPage
 * with the long value 0.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class IndependentFirstPageClickListener implements View.OnClickListener {
	final JShopIndependentDynamicFragment fragment;
	IndependentFirstPageClickListener(JShopIndependentDynamicFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.loadPage(0L);
	}
}
