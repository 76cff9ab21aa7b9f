package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

class CommonMFragmentMessageCenterTask implements Runnable {
    final CommonMFragmentWebViewNaviListener this$1;

    CommonMFragmentMessageCenterTask(CommonMFragmentWebViewNaviListener this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Passed to executeLoginRunnable in onClickMsg. It opens the message center.
        MessageCenterLauncher.startMessageCenter(this.this$1.this$0.thisActivity);
    }
}
