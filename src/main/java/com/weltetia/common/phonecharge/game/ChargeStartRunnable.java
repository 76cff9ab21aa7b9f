/*
 * Posted when a charge request starts: disables the activity's submit button, clears submitEnabled
 * to match, and shows delete_click until the response or error handling hides it.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

final class ChargeStartRunnable implements Runnable
{

    final ChargeHttpListener3 listener;

    ChargeStartRunnable(ChargeHttpListener3 chargeHttpListener)
    {
        listener = chargeHttpListener;
    }

    @Override
    public final void run()
    {
        listener.fragment.chargeActivity.submitButton.setEnabled(false);
        listener.fragment.submitEnabled = false;
        listener.fragment.delete_click.setVisibility(View.VISIBLE);
    }
}
