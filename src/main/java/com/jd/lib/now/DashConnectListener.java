/*
 * Handles the button that starts device setup: it asks ConnectivityManager for the Wi-Fi network
 * state and, when Wi-Fi is not connected, shows a TipDialog2 prompt whose confirm button uses
 * DashDialogDismissListener; otherwise it opens Step1Activity.
 */
package com.jd.lib.now;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.jd.lib.now.view.TipDialog2;

final class DashConnectListener implements View.OnClickListener {

	final DashMainActivity activity;

	DashConnectListener(DashMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		ConnectivityManager connManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Only the Wi-Fi network is checked, so a phone on mobile data alone still gets the
		// prompt.
		if (!mWifi.isConnected()) {
			TipDialog2 tipDialog = new TipDialog2(activity,
					R.style.jdPromptDialog);
			tipDialog.title = "温馨提示";
			tipDialog.subtitle = "请确认手机已经接入Wi-Fi网络";
			tipDialog.confirmText = "我知道了";
			tipDialog.show();
			tipDialog.setConfirmListener(new DashDialogDismissListener(activity, tipDialog));
		} else {
			Intent intent = new Intent(activity, Step1Activity.class);
            activity.startActivity(intent);
		}
	}

}
