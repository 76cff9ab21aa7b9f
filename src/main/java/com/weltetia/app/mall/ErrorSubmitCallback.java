/*
 * Receives the result of a crash-report upload started by ErrorSubmitThread. On failure it logs
 * the error and saves the crash JSON locally through CrashFileManager.save. After either success
 * or failure it starts MainActivity if the error activity says a restart is needed, then closes
 * the error screen.
 */
package com.weltetia.app.mall;

import android.content.Intent;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.lib.crash.CrashFileManager;

class ErrorSubmitCallback implements HttpGroup.OnAllListener {
	final ErrorSubmitThread submitThread;

	ErrorSubmitCallback(ErrorSubmitThread submitThread) {
		this.submitThread = submitThread;
	}

	@Override
	public void onProgress(int progress, int total) {}

	@Override
	public void onError(HttpError error) {
		Log.d("crash", error.toString());
		CrashFileManager.save(submitThread.crashInfo);
		restart();
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		restart();
	}

	@Override
	public void onStart() {
		Log.d("crash", "start");
	}
	
	private void restart() {
		if (submitThread.errorActivity.needRestart()) {
			submitThread.errorActivity.startActivity(new Intent(submitThread.errorActivity, MainActivity.class));
		}
		submitThread.errorActivity.finishError();
	}
}
