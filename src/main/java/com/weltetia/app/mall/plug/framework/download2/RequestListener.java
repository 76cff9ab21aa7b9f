/*
 * Defines callbacks for request progress, start and completion notifications.
 */
package com.weltetia.app.mall.plug.framework.download2;

public interface RequestListener {

	void onprogress(long progress, long total);

	void onDownloadStart(RequestEntry entry);

	void onDownloadCompleted(RequestEntry entry);

}
