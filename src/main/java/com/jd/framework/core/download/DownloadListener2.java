/*
 * Extends ResponseListener with download progress, as total and received sizes, and a pause
 * notice.
 */
package com.jd.framework.core.download;

import com.jd.framework.core.ResponseListener;

public interface DownloadListener2<T> extends ResponseListener<T>
{
	public void onProgress(int totalSize, int receivedSize);

	public void onPause();
}
