/*
 * Runnable that passes the stored response's JSON object to FontSettingActivity.parseFontList for
 * the callback's activity when it is run.
 */
package com.weltetia.app.mall.font;

import com.weltetia.common.utils.HttpGroup;

final class ParseSuccessRunnable implements Runnable {
	final FontListCallback outer;
	final HttpGroup.HttpResponse response;
	
	ParseSuccessRunnable(FontListCallback outer, HttpGroup.HttpResponse response) {
		this.outer = outer;
		this.response = response;
	}
	
	@Override
	public final void run() {
		FontSettingActivity.parseFontList(outer.activity,
				response.getJSONObject());
	}
}
