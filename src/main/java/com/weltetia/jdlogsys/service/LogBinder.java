/*
 * Exposes the service's operations to binder clients by forwarding each call either to the owning
 * JDFileLogService or to static ReportUploader switches.
 */
package com.weltetia.jdlogsys.service;

import com.weltetia.jdlogsys.IJDFileLogService;
import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.model.LogFileInfo;
import com.weltetia.jdlogsys.report.ReportUploader;

final class LogBinder extends IJDFileLogService.JDFileLogServiceStub {

	final JDFileLogService service;

	LogBinder(JDFileLogService service) {
		this.service = service;
	}

	@Override
	public final void setCommonParams(CommonParamInfo commParamInfo) {
		this.service.deviceInfo.updateParams(commParamInfo);
	}

	@Override
	public final void flushLogs() {
		ReportUploader.openUnWifiReport();
	}

	@Override
	public final void resetLogs() {
		ReportUploader.closeUnWifiReport();
	}

	@Override
	public final void recordEntry(String path, String fileName) {
		// Starting the upload thread on first use ensures uploader exists before the entry is
		// added.
		if (this.service.uploader == null) {
			this.service.startUploadThread();
		}
		LogFileInfo entry = new LogFileInfo();
		entry.fileName=path;
		entry.directory=fileName;
		this.service.uploader.addPendingFile(entry);
		// notify must run while holding the uploader's lock; it wakes the upload thread if that
		// thread is waiting on this object.
		synchronized (this.service.uploader) {
			this.service.uploader.notify();
		}
	}
}
