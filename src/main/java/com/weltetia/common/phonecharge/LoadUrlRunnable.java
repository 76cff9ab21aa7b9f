/*
 * Runnable that opens the given URL in the activity's web page when it runs.
 */
package com.weltetia.common.phonecharge;

final class LoadUrlRunnable
    implements Runnable
{
    final PhoneChargeActivity activity;
    final String url;
    
    LoadUrlRunnable(PhoneChargeActivity phonechargeactivity, String s)
    {
        activity = phonechargeactivity;
        url = s;
    }

    public final void run()
    {
        activity.openWebPage(url);
    }
}
