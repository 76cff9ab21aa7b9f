package com.weltetia.common.utils.crash;

/**
 * Posted on the service's handler when the upload has ended: stops CrashService.
 */
final class CrashPostTask implements Runnable {
    final CrashService service;

    CrashPostTask(CrashService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.stopSelf();
    }
}
