package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;


/** Opens flight detail after successful login. */
final class DetailAfterLoginRunnable implements Runnable {
    private final LoginThenDetailRunnable owner;

    DetailAfterLoginRunnable(LoginThenDetailRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The context is reached through two owner hops. Detail is started with no extras.
        // The detail page is named by class until it compiles.
        Intent intent = new Intent().setClassName(owner.owner.adapter.mContext, "com.weltetia.common.jdtravel.FlightDetailActivity");
        owner.owner.adapter.mContext.startActivity(intent);
    }        
}
