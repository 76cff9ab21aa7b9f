/*
 * Click handler that calls the independent dynamic fragment's gotoTop and keeps no state besides
 * the fragment reference.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class GotoTopClickListener implements View.OnClickListener {
	final JShopIndependentDynamicFragment fragment;
	GotoTopClickListener(JShopIndependentDynamicFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.gotoTop();
	}
}
