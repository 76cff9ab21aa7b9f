/*
 * Receives level messages from SoundLevelMonitor's recording thread and stores the value in the
 * monitor's decibel field, on the thread whose looper this handler uses.
 */
package com.weltetia.app.mall.utils;

import android.os.Handler;
import android.os.Message;

final class VolumeHandler extends Handler {
    final SoundLevelMonitor monitor;
    
    VolumeHandler(SoundLevelMonitor monitor) {
        this.monitor = monitor;
    }
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The Double is rebuilt from its string form; other message codes are ignored.
                monitor.decibel = Double.parseDouble(msg.obj.toString());
                break;
        }
    }
    
}
