/*
 * Replaces the portrait view's image with the default portrait drawable, taking resources from the
 * activity of the owning PortraitLoadingListener.
 */
package com.weltetia.common.sample.jshopmember.callback;

import com.weltetia.app.mall.R;

class PortraitFallbackRunnable implements Runnable {
    final PortraitLoadingListener owner;

    PortraitFallbackRunnable(PortraitLoadingListener portraitloadinglistener) {
        owner = portraitloadinglistener;
    }

    @Override
    public void run() {
        owner.portraitView.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.jshop_default_portrait));
    }
}
