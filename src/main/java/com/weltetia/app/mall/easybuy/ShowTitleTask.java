/*
 * Makes the list activity's title bar visible when run, so it can be posted for later.
 */
package com.weltetia.app.mall.easybuy;

import android.view.View;

final class ShowTitleTask implements Runnable{
	final NewEasyBuyAddressListActivity activity;

	ShowTitleTask(NewEasyBuyAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.titleBar.setVisibility(View.VISIBLE);
	}
}
