package com.weltetia.common.jdtravel.adapter;

import android.content.Intent;

import com.weltetia.common.jdtravel.IntFlightDetailActivity;

/**
 * The intent carries no extras. The chosen cabin and fares were put into FlightDetailData2 before
 * this step.
 */
final class ReserveOpenDetailRunnable
    implements Runnable
{
    final ReserveLoginRunnable loginRunnable;

    ReserveOpenDetailRunnable(ReserveLoginRunnable loginRunnable)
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
