/*
 * Handles the title back button: an open category menu is closed first, and only when it is not
 * visible does the screen go back through onTitleBack.
 */
package com.weltetia.app.mall.activities;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final Activities activities;
	BackClickListener(Activities activities) {
		super();
		this.activities = activities;
	}

	@Override
	public final void onClick(View arg0) {
		if (activities.menuLayout.getVisibility() == View.VISIBLE) {
			activities.menuLayout.setVisibility(View.GONE);
		}
		else {
			activities.onTitleBack();
		}
	}
}
