package com.weltetia.common.widget;

/**
 * The title bar's second right icon (TempTitle.a(ak)).
 */
public interface ak {
	void onRight2Clicked();
}
