package com.weltetia.app.mall.plug.framework.download2;

/**
 * One file that DownloadQueue downloads. Its status: -1 new, 0 waiting, 2 ready, 3 downloading,
 * 1 done, 4 failed, 5 stopped.
 */
public interface DownloadedAble {

	long getId();

	int getDownloadStatus();

	void setDownloadStatus(int status);

	OnDownloadListener getOnDownloadListener();

	void setTryGetContetnFromSD(boolean tryGetContentFromSD);

	long getCurrentSize();

	long getTotalSize();

	void saveState();

	void manualStop();
}
