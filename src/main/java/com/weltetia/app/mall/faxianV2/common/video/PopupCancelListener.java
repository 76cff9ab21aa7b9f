/*
 * Closes the mobile-data dialog on click, without granting mobile data or starting playback.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {

	final Player player;

	PopupCancelListener(Player player){
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		player.mMobileDataDialog.dismiss();
	}
}
