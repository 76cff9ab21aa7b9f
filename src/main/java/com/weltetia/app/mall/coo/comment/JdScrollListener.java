/*
 * Scroll callback for the edit page that ignores the reported vertical position.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.utils.ui.JdScrollView;

final class JdScrollListener implements JdScrollView.ScrollListener {

	final EvaluateEditActivity activity;

	JdScrollListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(int currentY) {
	}
}
