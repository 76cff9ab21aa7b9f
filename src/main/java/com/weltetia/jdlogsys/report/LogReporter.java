/*
 * Runs as a worker that uploads queued log files one at a time and reports each outcome by
 * broadcast. enqueue appends files to a shared Vector, and run takes the head while the queue is
 * non-empty. When the queue empties or uploading is not allowed, the thread waits on this object
 * until another thread notifies it. Server replies are also stored as a strategy through
 * broadcastFinish.
 */
package com.weltetia.jdlogsys.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.jdlogsys.common.codec.Base64Encoder;
import com.weltetia.jdlogsys.device.NetworkUtil;
import com.weltetia.jdlogsys.device.ProcessUtil;
import com.weltetia.jdlogsys.device.StrategyStore;
import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.model.LogFile;
import com.weltetia.jdlogsys.model.ReportParams;
import com.weltetia.jdlogsys.upload.LogUploader;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class LogReporter implements Runnable {

	public static final String TAG = LogReporter.class.getSimpleName();

	protected ReportParams reportParams;
	private Vector<LogFile> pendingFiles;
	public boolean stopped = false;
	Intent finishIntent = new Intent("STRATEGY_FINISH_ACTION");

	private Context mContext;

	/**
	 * Because the flag is static, setting it lets every instance upload without Wi-Fi until it is
	 * cleared.
	 */
	private static boolean forceUpload = false;

	public static void setForceUpload() {
		forceUpload = true;
	}

	public static void clearForceUpload() {
		forceUpload = false;
	}

	public LogReporter(Context mContext, CommonParamInfo commonParamInfo) {
		this.mContext = mContext;
		this.reportParams = ReportParams.getInstance(mContext, commonParamInfo);
		this.pendingFiles = new Vector<LogFile>();
	}

	@Override
	public void run() {
		while (!stopped) {
			while (pendingFiles.size() != 0) {
				LogFile f = null;
				synchronized (pendingFiles) {
					f = pendingFiles.get(0);
				}
				// With no context, or with neither Wi-Fi nor forced upload, the file stays at the
				// head of the queue. Restype 3 is sent and the thread waits for a later notify.
				if (mContext == null
						|| !(forceUpload || NetworkUtil
								.isWifiConnected(mContext))) {
					broadcastResult(3, "");
					break;
				}
				String result = LogUploader.upload(f,
						"http://report.example/logsys",
						reportParams.buildRequestHeader());
				// The file leaves the queue before the result is checked, so a failed upload is
				// not retried unless the file is enqueued again.
				pendingFiles.remove(f);
				// Result "0" gives restype 2, "2" gives 4, and "3" sends nothing. Any other value
				// stores a strategy and gives 1.
				if (result.equals("0")) {
					broadcastFinish(result);
					broadcastResult(2, f.fileName);
				} else if (result.equals("2")) {
					broadcastResult(4, f.fileName);
				} else if (result.equals("3")) {
					// nothing is reported for "3"
				} else {
					broadcastFinish(result);
					broadcastResult(1, f.fileName);
				}
			}
			try {
				synchronized (this) {
					this.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void broadcastFinish(String result) {
		try {
			if (mContext != null) {
				finishIntent.putExtra("STRATEGY_FINISH_TYPE",
						"STRATEGY_FINISH_UPDATE");
				// Replies shorter than four characters, such as "0", store a null strategy; longer
				// ones are Base64-decoded first. The broadcast carries whatever setStrategyContent
				// returns.
				if (TextUtils.isEmpty(result) || result.length() < 4) {
					finishIntent.putExtra("STRATEGY_FINISH_CONTENT",
							StrategyStore.setStrategyContent(mContext, null));
				} else {
					finishIntent.putExtra("STRATEGY_FINISH_CONTENT",
							StrategyStore.setStrategyContent(mContext, new String(Base64Encoder.decode(result))));
				}
				mContext.sendBroadcast(finishIntent);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rejects the entry when a queued file has the same name, modification time and File hashCode.
	 * Otherwise it stamps those values onto the entry, appends it and returns true. An empty queue
	 * skips the check.
	 */
	public final boolean enqueue(LogFile entry) {
		String fileNamePath = entry.dirPath + "/" + entry.fileName;
		File file = new File(fileNamePath);
		if (pendingFiles.size() != 0) {
			for (int i = 0; i < pendingFiles.size(); i++) {
				LogFile existFile = pendingFiles.get(i);
				if (file.getName().equals(existFile.fileName)
						&& file.lastModified() == existFile.lastModified
						&& file.hashCode() == existFile.hashCode) {
					return false;
				}
			}
			entry.lastModified = file.lastModified();
			entry.hashCode = file.hashCode();
			pendingFiles.add(entry);
			return true;
		} else {
			entry.lastModified = file.lastModified();
			entry.hashCode = file.hashCode();
			pendingFiles.add(entry);
			return true;
		}
	}

	private void broadcastResult(int resType, String message) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putInt("restype", resType);
		b.putString("message", message);
		String processName=ProcessUtil.getProcessName(android.os.Process.myPid());
		b.putString("process", processName);
		intent.putExtras(b);
		intent.setAction("android.intent.action.triggerlog");
		mContext.sendBroadcast(intent);
	}

}
