/*
 * Wraps ShareUtil.alertDialogImage in a Runnable so it can be posted or scheduled.
 */
package com.weltetia.common.utils;

final class ShowShareImageDialogTask implements Runnable {
    ShowShareImageDialogTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShareUtil.alertDialogImage();
    }
}
