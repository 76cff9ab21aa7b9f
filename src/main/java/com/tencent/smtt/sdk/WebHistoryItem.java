/*
 * Presents one history entry backed by either an X5 item or a system WebView item. Instances come
 * only from the two static factories, and each factory sets exactly one backing field. Each getter
 * asks the X5 item when it is present and otherwise falls back to the system item.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.IX5WebHistoryItem;

public class WebHistoryItem {

	public Bitmap getFavicon() {
		// The X5 check must come first, because an item built by fromX5Item leaves mWebkitItem
		// null.
		if (mWebHistoryItem != null)
			return mWebHistoryItem.getFavicon();
		return mWebkitItem.getFavicon();
	}

	public String getOriginalUrl() {
		if (mWebHistoryItem != null)
			return mWebHistoryItem.getOriginalUrl();
		return mWebkitItem.getOriginalUrl();
	}

	public String getTitle() {
		if (mWebHistoryItem != null)
			return mWebHistoryItem.getTitle();
		return mWebkitItem.getTitle();
	}

	public String getUrl() {
		if (mWebHistoryItem != null)
			return mWebHistoryItem.getUrl();
		return mWebkitItem.getUrl();
	}

	private IX5WebHistoryItem mWebHistoryItem = null;
	private android.webkit.WebHistoryItem mWebkitItem = null;

	private WebHistoryItem() {
	}

	/**
	 * Null input yields null rather than an empty wrapper, so callers must check the result before
	 * calling getters.
	 */
	static WebHistoryItem fromWebkitItem(android.webkit.WebHistoryItem webkitItem) {
		if (webkitItem == null)
			return null;

		WebHistoryItem retItem = null;

		retItem = new WebHistoryItem();
		retItem.mWebkitItem = webkitItem;

		return retItem;
	}

	static WebHistoryItem fromX5Item(IX5WebHistoryItem x5Item) {
		if (x5Item == null)
			return null;

		WebHistoryItem retItem = null;

		retItem = new WebHistoryItem();
		retItem.mWebHistoryItem = x5Item;

		return retItem;
	}

}
