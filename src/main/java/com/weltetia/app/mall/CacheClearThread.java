/*
 * Background thread that clears cache files and then internally cached images at the lowest thread
 * priority.
 */
package com.weltetia.app.mall;

import android.os.Process;

import com.weltetia.common.utils.FileService;

final class CacheClearThread extends Thread {

	@Override
	public final void run() {
		this.setName("MainFrameActivity_clearCache");
		Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
		FileService.clearCacheFiles();
		FileService.clearInternalCacheImages();
	}
}
