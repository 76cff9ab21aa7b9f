/*
 * On click, closes the mobile-data dialog, records that mobile data is allowed, and only then
 * starts the player, so start() sees the permission.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.view.View;

class PopupConfirmListener implements View.OnClickListener {

	final Player player;

	PopupConfirmListener(Player player){
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		player.mMobileDataDialog.dismiss();
		player.mMobileDataAllowed = true;
		player.start();
	}
}
