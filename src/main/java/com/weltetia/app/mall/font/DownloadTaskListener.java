/*
 * Forwards the events of one download request to the service's callback, tagging each with the
 * request index so the callback can tell requests apart, and turns byte counts into a percentage
 * kept below 100.
 */
package com.weltetia.app.mall.font;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class DownloadTaskListener implements HttpGroup.OnAllAndPauseListener {
	final FontDownloadService service;
	final int requestIndex;
	DownloadTaskListener(FontDownloadService service, int i) {
		this.service = service;
		this.requestIndex = i;
	}

	 @Override
	 public void onProgress(int max, int p) {
		 // The cast to long keeps p * 100 from overflowing int; for example p = 30 and max = 120
		 // give 25, while a max of zero throws ArithmeticException.
		 long progress = (long) p * 100 / max;
		 if(progress > 100) {
			 progress = 99;
		 }
		 // Even a finished transfer reports 99, so 100 is never sent from here and completion
		 // reaches the callback only through onEnd.
		 if (p >= max) {
			 progress = 99;
		 }
		 // Events are dropped whenever no callback is set.
		 if (service.callback != null) {
			 service.callback.onDownloadProgress(max, (int) progress, requestIndex);
		 }
	 }

	 @Override
	 public void onStart() {
		 if (Log.D) Log.d("FontDownloadService", " ----onStart------ ");
	 }

	 @Override
	 public void onPause() {
		 if (Log.D) Log.d("FontDownloadService", " ----onPause------ ");
		 if (service.callback != null) {
			 service.callback.onDownloadPaused(requestIndex);
		 }
	 }

	 @Override
	 public void onEnd(HttpResponse response) {
		 if (Log.D) Log.d("FontDownloadService", " ----onEnd------ ");
		 if (service.callback != null) {
			 service.callback.onDownloadEnd(response, requestIndex);
		 }
	 }

	 @Override
	 public void onError(HttpError error) {
		 if (Log.D) Log.d("FontDownloadService", " ----onError------ ");
		 if (Log.D) Log.d("FontDownloadService", "error: " + error);

		 if (service.callback != null) {
			 service.callback.onDownloadError(error, requestIndex);
		 }
	 }
}
