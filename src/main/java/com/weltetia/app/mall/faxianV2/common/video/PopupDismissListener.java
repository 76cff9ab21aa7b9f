/*
 * Takes the player's activity out of full screen whenever the popup this listener is attached to
 * is dismissed.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.widget.PopupWindow;

/**
 * 弹窗消失的回调
 */
class PopupDismissListener implements PopupWindow.OnDismissListener{

	final Player player;

	PopupDismissListener(Player player){
		this.player = player;
	}

	@Override
	public void onDismiss() {
		player.exitFullScreen(player.mActivity);
	}
}
