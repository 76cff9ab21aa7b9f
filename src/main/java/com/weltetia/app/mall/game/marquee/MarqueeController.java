package com.weltetia.app.mall.game.marquee;

/**
 * The screen that hosts a {@link MarqueeUi}: it starts each round, hears a found icon, shares the
 * result and reports the game's events.
 */
public interface MarqueeController {
	/** Begins the next round (the host sets the level and calls the view's reset and start). */
	void start();

	/** The player tapped the icon where the hidden one stopped. */
	void onSuccess();

	void share();

	void trackEvent(String eventId, String param);
}
