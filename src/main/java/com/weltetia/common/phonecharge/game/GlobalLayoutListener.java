package com.weltetia.common.phonecharge.game;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Watches the page's root layout: while the soft keyboard covers a quarter of it or more, the
 * charge button bar is hidden, and it comes back when the keyboard closes.
 */
final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final QBChargeActivity activity;
	final RelativeLayout layout;

	GlobalLayoutListener(QBChargeActivity qBChargeActivity, RelativeLayout layout) {
		this.activity = qBChargeActivity;
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		if (this.activity.chargeBtnLayout == null) {
			return;
		}
		Rect visible = new Rect();
		this.layout.getWindowVisibleDisplayFrame(visible);
		int rootHeight = this.layout.getRootView().getHeight();
		boolean keyboardShown = rootHeight - visible.bottom > rootHeight / 4;
		this.activity.chargeBtnLayout.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
	}
}
