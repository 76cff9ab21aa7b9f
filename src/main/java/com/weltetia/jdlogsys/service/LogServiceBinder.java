/*
 * Service-side binder that forwards remote calls into JDFileLogService: upload requests go to the
 * service's uploader thread, parameter updates go to its DeviceInfo, and the Wi-Fi switch goes to
 * ReportUploader's static flag.
 */
package com.weltetia.jdlogsys.service;

import com.weltetia.jdlogsys.JDFileLogService2.JDFileLogServiceStub;
import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.model.LogFileInfo;
import com.weltetia.jdlogsys.report.ReportUploader;

class LogServiceBinder extends JDFileLogServiceStub {

    final JDFileLogService service;

    LogServiceBinder(JDFileLogService service) {
        super();
        this.service = service;
    }

    /**
     * Starts the upload thread on first use, queues the file, then notifies under the uploader's
     * monitor to wake its wait; the notify happens even when addPendingFile rejected a duplicate.
     */
    @Override
    public void updateParam(String filename, String dir) {

        if (service.uploader == null) {
            service.startUploadThread();
        }
        LogFileInfo fileInfo = new LogFileInfo();
        fileInfo.fileName = filename;
        fileInfo.directory = dir;
        service.uploader.addPendingFile(fileInfo);
        synchronized (service.uploader) {
            service.uploader.notify();
        }
    }

    @Override
    public void setCommonParamInfo(CommonParamInfo info) {
        service.deviceInfo.updateParams(info);
    }

    @Override
    public void openUnWifiReport() {
        ReportUploader.openUnWifiReport();
    }

    @Override
    public void closeUnWifiReport() {
        ReportUploader.closeUnWifiReport();
    }
}
