/*
 * Reloads the level-two categories for the current cid when clicked; the left-list selection and
 * highlight stay as they are.
 */
package com.weltetia.app.mall.category;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

	final JDNewCategoryFragment fragment;

	RefreshClickListener(JDNewCategoryFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		fragment.loadL2Category(fragment.currentCid);
	}
}
