/*
 * Runnable that sleeps about half a second, ignoring interruption, then kills the current process
 * by its own pid.
 */
package com.weltetia.app.mall.safemode;

final class ProcessKiller implements Runnable {

    @Override
    public void run() {
        try {
            Thread.sleep(500);
        } catch (Throwable e) {
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
