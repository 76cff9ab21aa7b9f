/*
 * Runnable that calls FontSettingActivity.showLoadError for the activity held by its
 * FontListCallback.
 */
package com.weltetia.app.mall.font;

final class RequestErrorRunnable implements Runnable {
	final FontListCallback outer;
	
	RequestErrorRunnable(FontListCallback outer) {
		this.outer = outer;
	}
	
	@Override
	public final void run() {
		FontSettingActivity.showLoadError(outer.activity);
	}
}
