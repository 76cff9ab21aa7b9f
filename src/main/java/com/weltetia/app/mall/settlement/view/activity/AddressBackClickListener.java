/*
 * Handles the back control of the address screen: it may first report the current selection, then
 * either hides the soft keyboard when hasSearched is set or closes the activity with result -1000.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class AddressBackClickListener implements android.view.View.OnClickListener
{
    final NewAddressBaseActivity activity;

    AddressBackClickListener(NewAddressBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {

        // For addressType 1 the selection is reported before the hide-or-close decision, so it
        // happens on both paths.
        if (activity.addressType == 1)
        {
            activity.onAddressSelected();
        }

        if (activity.hasSearched)
        {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        else
        {
            // The result is set before finish() so it is the value delivered to the caller.
            activity.setJDResult(-1000);
            activity.finish();

        }
    }

}
