/*
 * Handles the right button of the version-too-low dialog. It opens a fixed download web page
 * through MessageJumpHelper, casting the adapter's activity to BaseActivity, then dismisses the
 * dialog.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.view.View;

import com.weltetia.app.mall.messagecenter.push.MessageJumpHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;

class DownloadClickListener implements View.OnClickListener {

	final MessageListAdapter adapter;
	final JDDialog dialog;
	DownloadClickListener(MessageListAdapter messageListAdapter, JDDialog jddialog) {
		super();
		adapter = messageListAdapter;
		dialog = jddialog;
	}

	public void onClick(View v) {
		MessageJumpHelper.openWebPage((BaseActivity) adapter.activity, "https://h5.shop.example/active/download/download.html?channel=partner");
		dialog.dismiss();
	}
}
