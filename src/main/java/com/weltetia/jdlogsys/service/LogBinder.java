package com.weltetia.jdlogsys.service;

import com.weltetia.jdlogsys.IJDFileLogService;
import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.model.LogFile;
import com.weltetia.jdlogsys.report.LogReporter;

/**
 * Binder handed to clients. Each call forwards to the owning service.
 */
final class LogBinder extends IJDFileLogService.JDFileLogServiceStub {

	final JDFileLogService service;

	LogBinder(JDFileLogService service) {
		this.service = service;
	}

	@Override
	public final void setCommonParams(CommonParamInfo commParamInfo) {
		this.service.reportParams.updateFrom(commParamInfo);
	}

	@Override
	public final void flushLogs() {
		// Sets the process-wide flag that lets uploads run without Wi-Fi.
		LogReporter.setForceUpload();
	}

	@Override
	public final void resetLogs() {
		LogReporter.clearForceUpload();
	}

	@Override
	public final void recordEntry(String path, String fileName) {
		// Starts the reporter if no bind has started it yet.
		if (this.service.reporter == null) {
			this.service.startReporter();
		}
		LogFile entry = new LogFile();
		entry.fileName=path;
		entry.dirPath=fileName;
		// Enqueue first, then notify under the reporter's monitor, so a waiting loop picks up the
		// new file.
		this.service.reporter.enqueue(entry);
		synchronized (this.service.reporter) {
			this.service.reporter.notify();
		}
	}
}
