/*
 * Uploads one crash record, converted to its upload JSON, on its own thread; any failure is
 * printed and then dropped.
 */
package com.weltetia.app.mall.aura;

import com.weltetia.lib.crash.CrashFileManager;
import com.weltetia.lib.crash.CrashInfo;

final class CrashUploadThread extends Thread {
	final CrashInfo crashInfo;

	CrashUploadThread(CrashInfo crashInfo) {
		this.crashInfo = crashInfo;
	}

	public void run() {
		try {
			CrashFileManager.uploadCrash(this.crashInfo.toUploadJsonObject(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
