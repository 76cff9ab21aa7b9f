/*
 * Delayed task that looks up the bottom IM view through its listener's activity and enables it
 * again after a contact click disabled it.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.R;

final class EnableImButtonRunnable implements Runnable {
    EnableImButtonRunnable(ContactSalerClickListener h) { host = h; }
    private final ContactSalerClickListener host;

    @Override
    public final void run() {
        final View im = host.activity.findViewById(R.id.jshop_shop_bottom_im);
        im.setEnabled(true);
    }
}
