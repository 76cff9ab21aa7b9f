/*
 * Posted by ReserveClickListener. It hands ReserveOpenDetailRunnable to
 * LoginUser.executeLoginRunnable together with the hosting activity.
 */
package com.weltetia.common.jdtravel.adapter;

import com.weltetia.app.mall.utils.LoginUser;

final class ReserveLoginRunnable
    implements Runnable
{
    final ReserveClickListener listener;

    ReserveLoginRunnable(ReserveClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        LoginUser.getInstance().executeLoginRunnable(listener.adapter.mContext, new ReserveOpenDetailRunnable(this));
    }
}
