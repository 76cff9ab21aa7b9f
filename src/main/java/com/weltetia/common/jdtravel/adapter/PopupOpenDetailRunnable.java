package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;

import com.weltetia.common.jdtravel.IntFlightDetailActivity;

/**
 * Opens the detail screen with no extras. The cabin and fares were already stored in
 * FlightDetailData2.
 */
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
        Intent intent = new Intent(loginRunnable.listener.adapter.mContext, IntFlightDetailActivity.class);
        loginRunnable.listener.adapter.mContext.startActivity(intent);
    }
}
