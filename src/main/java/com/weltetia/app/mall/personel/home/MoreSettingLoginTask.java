/*
 * Runnable that HomeTitleListener's message action hands to the login check; it opens the message
 * center from the fragment's activity.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class MoreSettingLoginTask implements Runnable {
    final HomeTitleListener listener;

    MoreSettingLoginTask(HomeTitleListener listener) {
        this.listener = listener;
    }

    public final void run() {
        MessageCenterLauncher.startMessageCenter(this.listener.fragment.thisActivity);
    }
}
