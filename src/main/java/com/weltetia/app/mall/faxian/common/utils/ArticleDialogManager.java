package com.weltetia.app.mall.faxian.common.utils;

import android.app.Activity;

/**
 * Back handling of the discovery pages: a back press, from the key or from the page's own back
 * views, closes the page with the dialogs it holds.
 */
public class ArticleDialogManager {

	private static ArticleDialogManager instance;

	public static synchronized ArticleDialogManager getInstance() {
		if (instance == null) {
			instance = new ArticleDialogManager();
		}
		return instance;
	}

	/**
	 * Back from one of the page's back views; source names the view for the click report.
	 */
	public void handleBack(Activity activity, String source) {
		onBackPressed(activity);
	}

	public void onBackPressed(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}
}
