/*
 * Looks up the activity's share button by id each time it runs and enables it again.
 */
package com.weltetia.common.sample.jshop;

import android.widget.Button;

import com.weltetia.app.mall.R;

final class EnableShareButtonRunnable implements Runnable {
    final ShareClickListener owner;

    EnableShareButtonRunnable(ShareClickListener shareClickListener) {
        this.owner = shareClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((Button) this.owner.activity.findViewById(R.id.jshop_shop_share_bt)).setEnabled(true);
    }
}
