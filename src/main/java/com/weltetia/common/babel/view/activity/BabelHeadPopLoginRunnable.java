/*
 * Popup-menu counterpart run by LoginUser: opens the message center from the header's activity,
 * reached through the listener.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class BabelHeadPopLoginRunnable implements Runnable{
    final BabelHeadClickListener clickListener;

    BabelHeadPopLoginRunnable(BabelHeadClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public final void run(){
        MessageCenterLauncher.startMessageCenter(clickListener.head.thisActivity);
    }
}
