/*
 * Keyboard listener installed by SearchViewHelper.setSoftInputListener; it mirrors soft keyboard
 * visibility into ProductListActivity's static voice search flag, true while shown and false once
 * hidden, logging each change when Log.D is on.
 */
package com.weltetia.app.mall.searchRefactor.util;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.corelib.utils.Log;

final class ProductListSoftInputListener implements OnInputSoftListener {
	@Override
	public final void onShow() {
		ProductListActivity.setVoiceSearchFlag(true);
		if (Log.D) {
			Log.d("ProductListActivity", " system input method is show ");
		}
	}

	@Override
	public final void onHide() {
		ProductListActivity.setVoiceSearchFlag(false);
		if(Log.D){
			Log.d("ProductListActivity", " system input method is hide ");
		}
	}

}
