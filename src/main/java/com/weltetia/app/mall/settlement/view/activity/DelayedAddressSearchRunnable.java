/*
 * Runnable that installs an AddressDetailInputCallback on the activity's detail-address field, so
 * the field's input callbacks reach the activity only after this has run.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class DelayedAddressSearchRunnable implements Runnable
{
    final NewAddressBaseActivity activity;

    DelayedAddressSearchRunnable(NewAddressBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.detailAddressEdit.setInputCallback(new AddressDetailInputCallback(this));
    }

}
