package com.weltetia.common.widget;

/**
 * The title bar's second right icon (TempTitle.a(Right2ClickListener)).
 */
public interface Right2ClickListener {
	void onRight2Clicked();
}
