/*
 * Sets the account icon in ScanCodeLoginActivity from a device byte: 1 selects the tv drawable, 2
 * the pc drawable, and any other value, such as 0 or a negative byte, falls back to jd_joy.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.R;

final class DeviceIconTask implements Runnable {
    final ScanCodeLoginActivity activity;
    final byte deviceIcon;

    DeviceIconTask(ScanCodeLoginActivity activity, byte deviceIcon) {
        this.activity = activity;
        this.deviceIcon = deviceIcon;
    }

    @Override
    public final void run() {
        if (this.deviceIcon == 1) {
            this.activity.accountIcon.setImageResource(R.drawable.tv);
        } else if (this.deviceIcon == 2) {
            this.activity.accountIcon.setImageResource(R.drawable.pc);
        } else {
            this.activity.accountIcon.setImageResource(R.drawable.jd_joy);
        }
    }
}
