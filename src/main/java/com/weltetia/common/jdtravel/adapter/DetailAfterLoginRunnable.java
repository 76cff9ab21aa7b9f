package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;

import com.weltetia.common.jdtravel.FlightDetailActivity;

/** Opens flight detail after successful login. */
final class DetailAfterLoginRunnable implements Runnable {
    private final LoginThenDetailRunnable owner;

    DetailAfterLoginRunnable(LoginThenDetailRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The context is reached through two owner hops. Detail is started with no extras.
        Intent intent = new Intent(owner.owner.adapter.mContext, FlightDetailActivity.class);
        owner.owner.adapter.mContext.startActivity(intent);
    }        
}
