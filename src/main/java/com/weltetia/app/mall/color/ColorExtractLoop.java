/*
 * Background loop that blocks on the activity's lock until notified. After each wake-up, if the
 * activity isn't stopped, it requests autofocus, records the extraction time and runs color
 * extraction. It exits when stopped is seen before or after a wait, or when interrupted, and it
 * restores the interrupt flag before exiting. Any other throwable is printed under Log.E and the
 * loop waits again.
 */
package com.weltetia.app.mall.color;

import com.weltetia.corelib.utils.Log;

final class ColorExtractLoop implements Runnable {
    final CameraActivity activity;

    ColorExtractLoop(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                synchronized (activity.lock) {
                    // Checking under the lock before waiting means a stop set earlier ends the
                    // loop instead of blocking forever.
                    if (activity.stopped) {
                        return;
                    }
                    activity.lock.wait();
                }
                // The flag is checked again after waking, so a notify that comes with a stop exits
                // without extracting.
                if (activity.stopped) {
                    return;
                }
                activity.cameraView.requestAutoFocus();
                activity.lastExtractTime = System.currentTimeMillis();
                activity.runColorExtraction(false);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
                return;
            } catch (Throwable th) {
                if (Log.E) {
                    th.printStackTrace();
                }
            }
        }
    }
}
