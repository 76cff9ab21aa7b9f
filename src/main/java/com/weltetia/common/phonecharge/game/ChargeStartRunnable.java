package com.weltetia.common.phonecharge.game;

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
        listener.fragment.activity.submitButton.setEnabled(false);
        QBChargeFragment.access$9700(listener.fragment, false);
        listener.fragment.delete_click.setVisibility(0);
    }
}
