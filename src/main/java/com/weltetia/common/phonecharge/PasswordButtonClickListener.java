package com.weltetia.common.phonecharge;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * The confirm screen's pay-password button (open it, or find it again): opens the page of the
 * screen's url in the web page.
 */
final class PasswordButtonClickListener implements View.OnClickListener {
	final PhoneChargeConfirmActivity activity;

	PasswordButtonClickListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		URLParamMap map = new URLParamMap();
		map.put("to", activity.url);
		SerializableContainer container = new SerializableContainer();
		container.setMap(map);
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("urlParamMap", container);
		intent.putExtra("urlAction", activity.getClass().getName());
		activity.startActivityInFrame(intent);
	}
}
