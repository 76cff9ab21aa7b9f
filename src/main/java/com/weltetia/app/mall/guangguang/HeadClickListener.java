package com.weltetia.app.mall.guangguang;

import android.view.View;

/** The head's bottom bar folds the head picture away, or shows it again. */
final class HeadClickListener implements View.OnClickListener {
	final GuangguangMainActivity activity;

	HeadClickListener(GuangguangMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean shown = activity.imageView.getVisibility() == View.VISIBLE;
		activity.imageView.setVisibility(shown ? View.GONE : View.VISIBLE);
	}
}
