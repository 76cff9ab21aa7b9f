/*
 * Runnable that opens WorthbuyLikeActivity from the list activity held by the click listener that
 * created it. ListLikeTopClickListener hands it to LoginUser instead of running it directly.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.content.Intent;

final class ListLikeLaunchTask implements Runnable{
    final ListLikeTopClickListener listener;

    ListLikeLaunchTask(ListLikeTopClickListener l) {
        this.listener = l;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(listener.activity, WorthbuyLikeActivity.class);
        listener.activity.startActivity(intent);
    }
}
