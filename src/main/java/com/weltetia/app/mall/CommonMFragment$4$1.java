package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

class CommonMFragment$4$1 implements Runnable {
    final CommonMFragment$4 this$1;

    CommonMFragment$4$1(CommonMFragment$4 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // Passed to executeLoginRunnable in onClickMsg. It opens the message center.
        MessageCenterLauncher.startMessageCenter(((CommonMFragment) this.this$1.this$0).thisActivity);
    }
}
