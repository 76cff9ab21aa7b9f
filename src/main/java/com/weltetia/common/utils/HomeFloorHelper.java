package com.weltetia.common.utils;

/**
 * Whether a floor's carousel takes part in recommendation (its banners are the recommended ones).
 */
public class HomeFloorHelper {
	private boolean enabled;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
