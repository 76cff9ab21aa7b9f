/*
 * Background thread that loads three asset sounds into soundPool and stores their ids in soundIds:
 * 0 for cutting, 1 for cutsucc and 2 for cutfail.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.corelib.utils.Log;

import java.io.IOException;

/**
 *         声音加载线程
 */
final class SoundLoadThread extends Thread {
    final CuttingActivity activity;

    SoundLoadThread(CuttingActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        try {
            // An IOException from any openFd stops the remaining loads, so later keys stay unset.
            // The stack trace is printed only when Log.D is set.
            this.activity.soundIds.put(0, this.activity.soundPool.load(this.activity.getAssets().openFd("sound/cutting.wav"), 1));
            this.activity.soundIds.put(1, this.activity.soundPool.load(this.activity.getAssets().openFd("sound/cutsucc.wav"), 1));
            this.activity.soundIds.put(2, this.activity.soundPool.load(this.activity.getAssets().openFd("sound/cutfail.wav"), 1));
        } catch (IOException e) {
            if (Log.D)
                e.printStackTrace();
        }
    }
}
