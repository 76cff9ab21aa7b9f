/*
 * Turns message 888, whose arg1 holds a rotation angle in degrees, into a requested screen
 * orientation for the player's activity and sets the player's two flags to match; nothing happens
 * while the player has no activity.
 */
package com.weltetia.app.mall.faxianV2.common.video;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

class OrientationHandler extends Handler {

	final Player player;

	OrientationHandler(Player player) {
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		if (player.mActivity != null) {
			switch (msg.what) {
				case 888:
					int degree = msg.arg1;
					// Angles from 45 to 225 (except 135) leave the orientation alone; 225 to 315
					// gives landscape with both flags false; 315 to 360 and 0 to 45 give portrait
					// with both flags true; the exact bounds 45, 135, 225, 315 and 0 match no
					// branch.
					if ((degree > 45 && degree < 135) || (degree > 135 && degree < 225)) {
						;
					} else if (degree > 225 && degree < 315) {
						player.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						player.sensor_flag = false;
						player.stretch_flag = false;
					} else if ((degree > 315 && degree < 360) || (degree > 0 && degree < 45)) {
						player.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						player.sensor_flag = true;
						player.stretch_flag = true;
					}
					break;
			}
		}
	}
}
