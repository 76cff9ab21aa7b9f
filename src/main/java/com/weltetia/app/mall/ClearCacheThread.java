/*
 * Background thread that, at the lowest priority and under a fixed thread name, clears cached
 * files and then internal cached images.
 */
package com.weltetia.app.mall;

import com.weltetia.jdsdk.network.toolbox.FileService;

final class ClearCacheThread extends Thread {
	@Override
	public void run() {
		setName("MainFrameActivity_clearCache");
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		FileService.clearCacheFiles();
		FileService.clearInternalCacheImages();
	}
}
