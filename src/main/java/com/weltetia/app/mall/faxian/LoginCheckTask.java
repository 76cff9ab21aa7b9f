/*
 * Runnable passed to LoginUser.executeLoginRunnable by TitleClickListener.onRightClick; when run
 * it opens the message center from the fragment's activity.
 */
package com.weltetia.app.mall.faxian;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class LoginCheckTask implements Runnable {
    final TitleClickListener titleClickListener;

    LoginCheckTask(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    @Override
    public final void run() {
        MessageCenterLauncher.startMessageCenter(titleClickListener.fragment.thisActivity);
    }
}
