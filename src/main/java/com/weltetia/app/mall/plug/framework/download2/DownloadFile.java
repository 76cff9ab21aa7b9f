/*
 * handleLoad runs one download to its end on the calling thread. Every outcome passes through
 * finish, which sets the status, stores the resume point and calls onEnd.
 */
package com.weltetia.app.mall.plug.framework.download2;

import com.weltetia.common.BaseApplication;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Downloads one queued file over HTTP, resuming from the bytes already on disk, and reports
 * its start, progress and end to the file's OnDownloadListener.
 */
final class DownloadFile {

	private DownloadFile() {
	}

	static void handleLoad(final DownloadedAble downloadedAble) {
		final DownloadedEntity entity = (DownloadedEntity) downloadedAble;
		final OnDownloadListener listener = entity.getOnDownloadListener();
		File file = new File(entity.filePath);
		// When the entity allows it, a file already on disk with any bytes counts as done without
		// a request.
		if (entity.tryGetContentFromSD && file.length() > 0) {
			entity.currentSize = entity.totalSize = file.length();
			finish(entity, 1);
			return;
		}
		entity.setStop(false);
		// Resumes from no further than the bytes on disk: a saved start of 500 with a 300-byte
		// file asks for bytes=300-, and a missing file starts at 0.
		entity.start = file.exists() ? Math.min(entity.start, file.length()) : 0;
		entity.setDownloadStatus(3);
		listener.onSart(entity);
		HttpURLConnection connection = null;
		try {
			file.getParentFile().mkdirs();
			connection = NetworkHelper.setupNetwork(BaseApplication.getInstance(), entity.url);
			if (entity.start > 0) {
				connection.setRequestProperty("Range", "bytes=" + entity.start + "-");
			}
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				finish(entity, 4);
				return;
			}
			// A 200 means the server sent the whole file rather than the range, so the partial
			// file is dropped and counting restarts at 0.
			if (code == HttpURLConnection.HTTP_OK) {
				entity.start = 0;
				file.delete();
			}
			InputStream in = connection.getInputStream();
			IOUtil.readAsFile(in, entity.filePath, new RequestListener() {
				@Override
				public void onprogress(long progress, long total) {
					entity.currentSize = progress;
					entity.totalSize = total;
					listener.onProgress(entity);
				}

				@Override
				public void onDownloadStart(RequestEntry entry) {
				}

				@Override
				public void onDownloadCompleted(RequestEntry entry) {
				}
			}, entity, connection.getContentLength());
			// When isStop is set by the time the read returns, the download ends as stopped (5),
			// and saveState keeps currentSize as the next start.
			finish(entity, entity.isStop() ? 5 : 1);
		} catch (Exception e) {
			e.printStackTrace();
			finish(entity, 4);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void finish(DownloadedEntity entity, int status) {
		entity.setDownloadStatus(status);
		entity.saveState();
		entity.getOnDownloadListener().onEnd(entity);
	}
}
