/*
 * Receives the charge configuration HTTP response and passes it, wrapped in a ConfigApplyRunnable,
 * to the activity's post method so it is applied there. Errors, progress and start events are
 * ignored, so a failed request changes nothing on screen.
 */
package com.weltetia.common.phonecharge;

final class ChargeConfigListener
    implements com.weltetia.common.utils.HttpGroup.OnAllListener
{
    final PhoneChargeActivity activity;
    
    ChargeConfigListener(PhoneChargeActivity phonechargeactivity)
    {
        activity = phonechargeactivity;
    }
    
    public final void onEnd(com.weltetia.common.utils.HttpGroup.HttpResponse httpresponse)
    {
        // The runnable keeps both this listener, to reach the activity, and the raw response to
        // parse later.
        activity.post(new ConfigApplyRunnable(this, httpresponse));
    }
    
    public final void onError(com.weltetia.common.utils.HttpGroup.HttpError httperror)
    {
    }
    
    public final void onProgress(int i, int k)
    {
    }
    
    public final void onStart()
    {
    }
}
