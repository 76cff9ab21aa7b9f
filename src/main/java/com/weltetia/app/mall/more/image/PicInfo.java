/*
 * Pairs the URL reported for an uploaded picture with the local Uri it came from.
 */
package com.weltetia.app.mall.more.image;

import android.net.Uri;

public class PicInfo {
	
	public String mUrl;
	public Uri uri;


	public PicInfo(String url, Uri uri) {
		this.mUrl = url;
		this.uri = uri;
	}
}
