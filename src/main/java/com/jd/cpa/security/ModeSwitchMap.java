/*
 * Table indexed by mode constant minus one, sized from copyModes(); it maps MODE_LOCAL to 1 and
 * MODE_REMOTE to 2.
 */
package com.jd.cpa.security;

final class ModeSwitchMap {
	static final int[] modeIndexMap = new int[ApiConfig.Mode.copyModes().length];

	static {
		try {
			modeIndexMap[ApiConfig.Mode.MODE_LOCAL - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			modeIndexMap[ApiConfig.Mode.MODE_REMOTE - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}
