package com.weltetia.app.mall.plug.framework.download2;

/**
 * A file at url downloaded to filePath; a stopped download resumes from the bytes it kept.
 */
public class DownloadedEntity extends RequestEntry implements DownloadedAble {

	final String filePath;
	final String url;
	private int downloadStatus = -1;
	private OnDownloadListener onDownloadListener;
	boolean tryGetContentFromSD;
	volatile long currentSize;
	volatile long totalSize;

	public DownloadedEntity(String filePath, String url) {
		this.filePath = filePath;
		this.url = url;
	}

	@Override
	public long getId() {
		return filePath.hashCode();
	}

	@Override
	public int getDownloadStatus() {
		return downloadStatus;
	}

	@Override
	public void setDownloadStatus(int status) {
		downloadStatus = status;
	}

	@Override
	public OnDownloadListener getOnDownloadListener() {
		return onDownloadListener;
	}

	public void setOnDownloadListener(OnDownloadListener listener) {
		onDownloadListener = listener;
	}

	@Override
	public void setTryGetContetnFromSD(boolean tryGetContentFromSD) {
		this.tryGetContentFromSD = tryGetContentFromSD;
	}

	@Override
	public long getCurrentSize() {
		return currentSize;
	}

	@Override
	public long getTotalSize() {
		return totalSize;
	}

	/** Keeps the bytes done as the point where the next download resumes. */
	@Override
	public void saveState() {
		start = currentSize;
	}

	@Override
	public void manualStop() {
		setStop(true);
	}
}
