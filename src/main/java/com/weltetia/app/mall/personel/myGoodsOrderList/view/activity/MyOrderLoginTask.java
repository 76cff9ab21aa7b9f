/*
 * Opens the message center from the order list. MyOrderMessageClickListener hands this task to
 * LoginUser.executeLoginRunnable rather than running it directly.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class MyOrderLoginTask implements Runnable {
    final MyOrderMessageClickListener parent;

    MyOrderLoginTask(MyOrderMessageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MessageCenterLauncher.startMessageCenter(parent.activity.getThisActivity());
    }
}
