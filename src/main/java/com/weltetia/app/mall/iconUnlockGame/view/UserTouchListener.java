package com.weltetia.app.mall.iconUnlockGame.view;

/**
 * The game screen that hosts an {@link UnlockIconPanelView}: it says whether a round is on and hears
 * whether the drawn path matched the example.
 */
public interface UserTouchListener {
	boolean isGamePlaying();

	void onUnlockSuccess();

	void onUnlockFail();
}
