/*
 * Sends a click on the second face-value option to fragment.selectFaceValue, with the clicked
 * view, index 1 and the constant 1.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class OptionClickListener1
    implements View.OnClickListener
{

    OptionClickListener1(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    public final void onClick(View v)
    {
        fragment.selectFaceValue(v, 1, 1);
    }

    final FlowChargeFragment fragment;
}
