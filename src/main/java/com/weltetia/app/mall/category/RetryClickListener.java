/*
 * Retries the category load after an error: the loading view is shown first, then loadCategory
 * runs with its second and third flags set.
 */
package com.weltetia.app.mall.category;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final JDNewCategoryFragment fragment;

	RetryClickListener(JDNewCategoryFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		fragment.showLoadingView(true);
		fragment.loadCategory(false, true, true, false);
	}
}
