package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.widget.TempTitle;

import java.util.ArrayList;

/**
 * Title of the evaluation detail: the left icon goes back like the back key; the right action,
 * shown only when the evaluation has pictures, opens them in the large-picture viewer.
 */
final class TitleBarListener implements TempTitle.TitleListener {
	final EvaluateDetailActivity activity;

	TitleBarListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrimaryAction() {
		ArrayList<String> urls = activity.collectPictureUrls();
		if (urls != null && !urls.isEmpty()) {
			activity.showLargeImage(0, urls);
		}
	}

	@Override
	public void onSecondaryAction() {
		activity.onBackPressed();
	}
}
