/*
 * Runnable that switches the similar-products page between its list and its load-failed view: show
 * true hides the list and shows the error layout, false does the reverse.
 */
package com.weltetia.app.mall.guangguang.similar;

import android.view.View;

import com.weltetia.app.mall.R;

/** Shows the load-failed view in place of the list; its button loads the products again. */
final class ShowErrorRunnable implements Runnable {
	final SimilarActivity activity;
	final boolean show;

	ShowErrorRunnable(SimilarActivity activity, boolean show) {
		this.activity = activity;
		this.show = show;
	}

	@Override
	public void run() {
		activity.listView.setVisibility(show ? View.GONE : View.VISIBLE);
		activity.emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		activity.errorTitle.setText(R.string.data_load_failed);
		activity.errorMessage.setText(R.string.load_fail_try_again);
		// Retry first runs a new runnable with false, so the list comes back before the products
		// are requested again.
		activity.retryButton.setOnClickListener(v -> {
			new ShowErrorRunnable(activity, false).run();
			activity.loadSimilarProducts();
		});
	}
}
