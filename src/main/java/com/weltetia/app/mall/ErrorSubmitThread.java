/*
 * Background thread that clears the error activity's submit flag and uploads one crash JSON
 * through CrashFileManager.upload, with ErrorSubmitCallback handling the result; exceptions thrown
 * by the call are only printed.
 */
package com.weltetia.app.mall;

import com.weltetia.lib.crash.CrashFileManager;

import org.json.JSONObject;

class ErrorSubmitThread extends Thread {
	final ErrorActivity errorActivity;
	final JSONObject crashInfo;

	ErrorSubmitThread(ErrorActivity errorActivity, JSONObject crashInfo) {
		this.errorActivity = errorActivity;
		this.crashInfo = crashInfo;
	}

	@Override
	public void run() {
		setName("ErrorActivity_onSubmitError");
		errorActivity.submitEnabled = false;
		try {
			CrashFileManager.upload(crashInfo, new ErrorSubmitCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
