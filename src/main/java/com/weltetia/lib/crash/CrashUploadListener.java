/*
 * Receives the result of the request sent by CrashFileUploader. Both outcomes set
 * CrashFileManager.sUploadDone, but only a completed response deletes the cached crash file.
 */
package com.weltetia.lib.crash;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class CrashUploadListener implements HttpGroup.OnAllListener {
	final CrashFileUploader uploader;

	CrashUploadListener(CrashFileUploader uploader) {
		this.uploader = uploader;
	}

	public void onEnd(final HttpResponse httpResponse) {
		if (Log.D) {
			Log.d("ErrorActivity", " -->> onEnd()" + " code:" + httpResponse.getCode());
		}

		CrashFileManager.sUploadDone = true;

		// The checks cover a file reference that was never set or a file already removed.
		if (CrashFileManager.crashFile != null && CrashFileManager.crashFile.exists()) {
			CrashFileManager.crashFile.delete();
		}
	}

	public void onError(HttpError error) {
		if (Log.D) {
			Log.d("ErrorActivity", " -->> onError()" + " error:" + error.toString());
		}

		// On error the crash file is not deleted.
		CrashFileManager.sUploadDone = true;
	}

	public void onProgress(int progress, int max) {

	}

	public void onStart() {

	}
}
