/*
 * Sends a click on the third face-value option to fragment.selectFaceValue, with the clicked view,
 * index 2 and the constant 1.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class OptionClickListener2
    implements View.OnClickListener
{

    OptionClickListener2(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    public final void onClick(View v)
    {
        fragment.selectFaceValue(v, 2, 1);
    }

    final FlowChargeFragment fragment;
}
