package com.weltetia.common.widget;

/**
 * The title bar's two buttons: the left (back) icon and the right icon or text
 * (TempTitle.setOnTitleClickListener).
 */
public interface TitleClickListener {
	void onLeftClicked();

	void onRightClicked();
}
