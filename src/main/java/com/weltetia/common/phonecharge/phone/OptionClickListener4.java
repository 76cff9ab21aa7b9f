/*
 * Sends a click on the fifth face-value option to fragment.selectFaceValue, with the clicked view,
 * index 4 and the constant 1.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

final class OptionClickListener4
    implements View.OnClickListener
{

    OptionClickListener4(FlowChargeFragment phonechargefragment)
    {
        fragment = phonechargefragment;
    }

    public final void onClick(View v)
    {
        fragment.selectFaceValue(v, 4, 1);
    }

    final FlowChargeFragment fragment;
}
