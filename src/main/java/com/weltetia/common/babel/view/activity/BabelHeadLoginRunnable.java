/*
 * Opens the message center from the header's activity once LoginUser runs it after a header
 * message click.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class BabelHeadLoginRunnable implements Runnable{
    final BabelHeadClickListener clickListener;

    BabelHeadLoginRunnable(BabelHeadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        MessageCenterLauncher.startMessageCenter(clickListener.head.thisActivity);
    }
}
