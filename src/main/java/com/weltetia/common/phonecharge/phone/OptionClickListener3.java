/*
 * Sends a click on the fourth face-value option to fragment.selectFaceValue, with the clicked
 * view, index 3 and the constant 1.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class OptionClickListener3
    implements View.OnClickListener
{

    OptionClickListener3(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    public final void onClick(View v)
    {
        fragment.selectFaceValue(v, 3, 1);
    }

    final FlowChargeFragment fragment;
}
