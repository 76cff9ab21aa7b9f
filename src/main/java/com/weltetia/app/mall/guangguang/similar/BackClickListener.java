package com.weltetia.app.mall.guangguang.similar;

import android.view.View;

/** The title's back button closes the similar-products page. */
final class BackClickListener implements View.OnClickListener {
	final SimilarActivity activity;

	BackClickListener(SimilarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
