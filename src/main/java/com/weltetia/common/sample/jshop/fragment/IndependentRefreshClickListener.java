/*
 * Click handler that calls the independent dynamic fragment's refreshList and holds only the
 * fragment reference.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class IndependentRefreshClickListener implements View.OnClickListener {
	final JShopIndependentDynamicFragment fragment;
	
	IndependentRefreshClickListener(JShopIndependentDynamicFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.refreshList();
	}
}
