package com.weltetia.common.phonecharge.charge.view.widget;

import android.view.View;

/**
 * A service row's tap: style 1 (the "more" icon) goes to the row listener's onSecondClick, any
 * other style to its onFirstClick, when a listener is set.
 */
final class ServiceClickListener implements View.OnClickListener {
	final ChargeGameServiceLayout layout;
	final int style;

	ServiceClickListener(ChargeGameServiceLayout layout, int style) {
		this.layout = layout;
		this.style = style;
	}

	@Override
	public void onClick(View v) {
		if (layout.listener == null) {
			return;
		}
		if (style == 1) {
			layout.listener.onSecondClick(v);
		} else {
			layout.listener.onFirstClick(v);
		}
	}
}
