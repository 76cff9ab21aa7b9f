/*
 * Final step of the popup booking chain: it reaches the activity through the login runnable, its
 * listener and the adapter, then starts the order page by class name.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;


final class PopupOpenDetailRunnable
    implements Runnable
{
    final PopupBookLoginRunnable loginRunnable;

    PopupOpenDetailRunnable(PopupBookLoginRunnable loginRunnable)
    {
        this.loginRunnable = loginRunnable;
    }

    @Override
    public final void run()
    {
        // The fill-order page is named by class until it compiles.
        Intent intent = new Intent().setClassName(loginRunnable.listener.adapter.mContext, "com.weltetia.common.jdtravel.IntFlightDetailActivity");
        loginRunnable.listener.adapter.mContext.startActivity(intent);
    }
}
