/*
 * Parses the completed URL into a Uri and opens it in a browser.
 */
package com.weltetia.common.utils;

import android.net.Uri;

final class BrowserOpenListener implements CommonBase.CompleteListener {
	@Override
	public final void onComplete(String url) {
		CommonBase.toBrowser(Uri.parse(url));
	}
}
