/*
 * Handler that receives volume readings sent by RecordThread and stores each one in the owning
 * VolumeMonitor's volume field.
 */
package com.weltetia.app.mall.utils;

import android.os.Handler;
import android.os.Message;

class MeterHandler extends Handler {
    final VolumeMonitor owner;

    MeterHandler(VolumeMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1:

                // msg.obj holds a boxed double, so parsing its string form gives the value back,
                // e.g. "42.5" becomes 42.5.
                owner.volume = Double.parseDouble(msg.obj.toString());
                break;
            default:
                break;
        }
    }
}
