/*
 * Item-click listener for QR sharing. It passes the clicked position with the "ShareQRCode_"
 * prefix to the activity, then runs the activity's QR post-click step.
 */
package com.weltetia.app.mall.basic;

import android.view.View;
import android.widget.AdapterView;

class QrItemClickListener implements AdapterView.OnItemClickListener {
	final ShareActivity activity;
	QrItemClickListener(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.handleItemClick(position, "ShareQRCode_");
		activity.afterQrItemClick();
	}
}
