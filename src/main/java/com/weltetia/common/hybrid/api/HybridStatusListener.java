/*
 * Callbacks for a staged load: start and end events for copy, download and unzip, plus outcome
 * events.
 */
package com.weltetia.common.hybrid.api;

public interface HybridStatusListener {
	void onStart();
	void onError();
	void onStartCopy();
	void onEndCopy();
	void onStartDownload();
	void onEndDownload();
	void onStartUnzip();
	void onEndUnzip();
	void onDownloadTimeOut();
	void onSuccess();
	void onMultiClick();
}
