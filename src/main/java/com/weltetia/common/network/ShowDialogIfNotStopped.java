/*
 * Shows the error dialog only if the handler's request has not been stopped, checked when the task
 * runs rather than when it was posted.
 */
package com.weltetia.common.network;

final class ShowDialogIfNotStopped implements Runnable {
     ShowDialogIfNotStopped(HttpErrorHandler errorHandler, HttpErrorHandler.ErrorAlertDialog dialog) {
        this.errorHandler = errorHandler;
        this.dialog = dialog;
    }
    final HttpErrorHandler errorHandler;
    final HttpErrorHandler.ErrorAlertDialog dialog;

    @Override
    public final void run() {
        if (!errorHandler.httpRequest.isStop()) {
            dialog.show();
        }
    }
}
