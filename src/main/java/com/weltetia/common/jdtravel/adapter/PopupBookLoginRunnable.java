/*
 * Posted by PopupClickListener after a popup booking. It hands PopupOpenDetailRunnable to
 * LoginUser.executeLoginRunnable together with the hosting activity.
 */
package com.weltetia.common.jdtravel.adapter;

import com.weltetia.app.mall.utils.LoginUser;

final class PopupBookLoginRunnable
    implements Runnable
{
    final PopupClickListener listener;

    PopupBookLoginRunnable(PopupClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        LoginUser.getInstance().executeLoginRunnable(listener.adapter.mContext, new PopupOpenDetailRunnable(this));
    }
}
