/*
 * Popup-menu counterpart run by LoginUser: opens the message center from the fragment's activity,
 * which it reaches through the click listener when run.
 */
package com.weltetia.common.babel.view.activity;

import com.weltetia.app.mall.utils.MessageCenterLauncher;

final class BabelHeadFragmentPopLoginRunnable implements Runnable{
    final BabelHeadFragmentClickListener clickListener;

    BabelHeadFragmentPopLoginRunnable(BabelHeadFragmentClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public final void run(){
        MessageCenterLauncher.startMessageCenter(clickListener.fragment.thisActivity);
    }
}
