/*
 * Opens the message center from the fragment's activity; onClickMsg hands it to
 * executeLoginRunnable rather than running it directly.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

class CommonMFragmentMessageCenterTask implements Runnable {
    final CommonMFragmentWebViewNaviListener naviListener;

    CommonMFragmentMessageCenterTask(CommonMFragmentWebViewNaviListener naviListener) {
        this.naviListener = naviListener;
    }

    @Override
    public void run() {
        MessageCenterLauncher.startMessageCenter(this.naviListener.fragment.thisActivity);
    }
}
